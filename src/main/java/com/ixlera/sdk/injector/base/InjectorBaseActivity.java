/*
 * Subclasses supply their InjectorSource and their close behaviour, and BaseInjectorFragment calls
 * handleOpenUrl, handleDeepLink or onClose on a click. Both link handlers first offer the link to
 * the app's registered listener. They open it themselves only when no listener is set or the
 * listener returns false, and they finish the activity either way. trackEvent and trackPageEvent
 * send a CustomEvent named by the action and titled by the campaign title, and do nothing without
 * a campaign.
 */
package com.ixlera.sdk.injector.base;

import androidx.fragment.app.FragmentActivity;

import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.callback.InjectorSource;
import com.ixlera.sdk.injector.callback.OnInjectorListener;
import com.ixlera.sdk.injector.net.model.Campaign;
import com.ixlera.sdk.injector.ui.handler.InjectorActionHandler;

/**
 * Base of the banner and walkthrough screens: opens the links of their pages (unless the app's
 * {@link OnInjectorListener} handles them) and tracks their campaign events.
 */
public abstract class InjectorBaseActivity extends FragmentActivity {

    public abstract InjectorSource getInjectorSource();

    public abstract void onClose();

    public void handleOpenUrl(String url) {
        OnInjectorListener listener = InjectorActionHandler.getOnInjectorListener();
        // A listener that returns true takes over the URL, but the screen still closes.
        if (listener == null || !listener.onOpenUrl(getInjectorSource(), url)) {
            SystemUtils.openURL(this, url);
        }
        finish();
    }

    public void handleDeepLink(String url) {
        OnInjectorListener listener = InjectorActionHandler.getOnInjectorListener();
        if (listener == null || !listener.onDeepLink(getInjectorSource(), url)) {
            SystemUtils.openDeepLink(this, url);
        }
        finish();
    }

    protected void trackEvent(Campaign campaign, String action) {
        if (campaign != null) {
            Tracker.send(new CustomEvent(action, campaign.getTitle(), campaign.buildParams()));
        }
    }

    /**
     * Sends the same params as Campaign.buildParams plus the page index, so page 2 adds "page"
     * with the value 2.
     */
    protected void trackPageEvent(Campaign campaign, String action, int page) {
        if (campaign != null) {
            TrackerParams params = new TrackerParams.Builder()
                    .add("id", campaign.getHashId())
                    .add("variantId", campaign.getVariantId())
                    .add("campaignType", campaign.getType())
                    .add("campaignTitle", campaign.getTitle())
                    .add("page", page)
                    .build();
            Tracker.send(new CustomEvent(action, campaign.getTitle(), params));
        }
    }
}
