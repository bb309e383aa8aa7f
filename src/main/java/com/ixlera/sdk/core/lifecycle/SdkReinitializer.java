/*
 * Resets data the SDK keeps: stored events, banner state and cached account information.
 * reinitialize adds three steps after the clearing, in this order: it sends an app-started event,
 * may show the walkthrough, and notifies listeners.
 */
package com.ixlera.sdk.core.lifecycle;

import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.events.dispatch.ListenerNotifier;
import com.ixlera.sdk.core.persistence.manager.CacheManager;
import com.ixlera.sdk.event.EventBuilder;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.storage.EventStorage;
import com.ixlera.sdk.event.storage.database.DatabaseEventStorage;
import com.ixlera.sdk.injector.Injector;
import com.ixlera.sdk.injector.banner.local.BannerLocalStorage;
import com.ixlera.sdk.injector.banner.local.BannerLocalStorageImpl;

public class SdkReinitializer {

    /**
     * Both storages are process-wide instances fetched in the initializer and exposed as public
     * fields.
     */
    public final EventStorage eventTracker;
    public final BannerLocalStorage injector;

    {
        eventTracker = DatabaseEventStorage.getInstance();
        injector = BannerLocalStorageImpl.getInstance();
    }

    private void clearCaches() {
        injector.clearDisplayed();
        injector.clearBanners();
        injector.clearWalkthroughId();
        // Only cache entries for GetAccountInformation are removed; all other cached types stay.
        CacheManager.getInstance().clear(GetAccountInformation.class);
    }

    private void showWalkthroughIfEnabled() {
        if (Ixlera.settings.injector.automatic) {
            Injector.getWalkthrough();
            // getWalkthrough is called before the uniqueness check, and showWalkthrough runs only
            // when Injector reports the loaded walkthrough as unique.
            if (Injector.isLoadedWalkthroughUnique()) {
                Injector.showWalkthrough();
            }
        }
    }

    private void clearEvents() {
        eventTracker.clear();
    }

    private void sendReinitEvent() {
        Tracker.send(new EventBuilder().buildAppStartedEvent("REINITIALIZED"));
    }


    /**
     * Call this method to reset SDK state. It removes stored events, banner data and cached account information
     */
    public void resetCaches() {
        clearEvents();
        clearCaches();
    }

    /**
     * Call this method to reinitialize SDK state. It does resetCaches(), sends event 'REINITIALIZED',
     * shows the walkthrough if enabled and notifies listeners
     */
    public void reinitialize() {
        // Events are cleared before the REINITIALIZED event is sent, so this call's clearEvents
        // does not remove that event.
        clearEvents();
        clearCaches();
        sendReinitEvent();
        showWalkthroughIfEnabled();
        ListenerNotifier.getInstance()
                .notifyListeners();
    }
}
