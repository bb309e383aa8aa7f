/*
 * Shows one banner campaign page as a fragment, opened through an intent that carries the banner
 * parcel. onCreate checks the parcel all the way down to its page fragment and finishes early if
 * any link is missing, then announces by local broadcast that the banner is presented. onStart
 * tracks a view and arms an optional auto-disappear timer; onStop cancels that timer and keeps
 * only the time left, so the countdown pauses while the activity is stopped. The close callback,
 * the back key when allowed and the timer all go through onClosed, which tracks the close and
 * broadcasts it before the activity finishes.
 */
package com.ixlera.sdk.injector.ui.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlera.sdk.R;
import com.ixlera.sdk.injector.base.InjectorBaseActivity;
import com.ixlera.sdk.injector.callback.BannerBroadcastReceiver;
import com.ixlera.sdk.injector.callback.InjectorSource;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.push.banner.TemplateBanner;
import com.ixlera.sdk.injector.net.model.push.model.banner.AutoDisappear;

public class BannerActivity extends InjectorBaseActivity {

    private TemplateBanner templateBanner;
    private boolean closeButtonEnabled;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * activity, and the auto-disappear task runs there.
     */
    private Handler handler = new Handler();
    /**
     * Remaining auto-disappear time in milliseconds, where zero means no timer; it is set in
     * onCreate and reduced in each onStop.
     */
    private long autoDisappearDelay;
    /**
     * Wall-clock time of the latest onStart, which onStop subtracts to find how long the banner
     * was visible.
     */
    private long startTime;

    /**
     * Runs when the timer expires and reports the close the same way the close callback does
     * before finishing.
     */
    private Runnable autoDisappearTask = new Runnable() {
        @Override
        public void run() {
            onClosed();
            BannerActivity.this.finish();
        }
    };

    public static Intent createIntent(Context context, TemplateBanner templateBanner) {

        Intent intent = new Intent(context, BannerActivity.class);
        // Needed because an activity started from a context that is not an activity must open in a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The "content" key must match the one onCreate reads back.
        intent.putExtra("content", templateBanner);
        return intent;
    }

    @Override
    public InjectorSource getInjectorSource() {
        return InjectorSource.BANNER;
    }

    @Override
    public void onClose() {
        onClosed();
        finish();
    }

    @Override
    public void handleOpenUrl(String url) {

        // The click is tracked before the base class acts on the URL.
        trackEvent(templateBanner.getCampaign(), "mobileCampaign.clicked");
        super.handleOpenUrl(url);
    }

    @Override
    public void handleDeepLink(String url) {

        trackEvent(templateBanner.getCampaign(), "mobileCampaign.clicked");
        super.handleDeepLink(url);
    }

    @Override
    public void onBackPressed() {

        // With no enabled close button the back key does nothing, so the user cannot dismiss the
        // banner this way.
        if (closeButtonEnabled) {
            onClosed();
            super.onBackPressed();
        }
    }

    private void onClosed() {

        trackEvent(templateBanner.getCampaign(), "mobileCampaign.closed");
        Intent intent = BannerBroadcastReceiver.createBannerClosedIntent();
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ixlera_activity_banner_template);

        // Each missing link below finishes the activity and returns, so no later step reads a
        // null.
        templateBanner = getIntent().getParcelableExtra("content");
        if (templateBanner == null) {
            this.finish();
            return;
        }

        PageItem page = templateBanner.getPage();
        if (page == null) {
            this.finish();
            return;
        }

        BasePage item = page.getItem();
        if (item == null) {
            this.finish();
            return;
        }

        // closeButtonEnabled stays false unless a close button exists and is enabled.
        CloseButton closeButton = item.getCloseButton();
        if (closeButton != null) {
            this.closeButtonEnabled = closeButton.isEnabled();
        }

        Fragment pageFragment = item.getFragment();
        if (pageFragment == null) {
            finish();
            return;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.container, pageFragment).commit();

        final AutoDisappear autoDisappear = templateBanner.getAutoDisappear();
        // The timeout is in seconds: a timeout of 5 gives a delay of 5000 ms, while zero or
        // negative leaves the delay at 0 and no timer is armed.
        if (autoDisappear != null && autoDisappear.isEnabled() && autoDisappear.getTimeout() > 0) {

            autoDisappearDelay = autoDisappear.getTimeout() * 1000;
        }

        Intent intent = BannerBroadcastReceiver.createBannerPresentedIntent();
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the banner becomes visible again, so a return from the background
        // tracks another view.
        trackEvent(this.templateBanner.getCampaign(), "mobileCampaign.view");

        startTime = System.currentTimeMillis();

        if (autoDisappearDelay != 0) {
            handler.postDelayed(autoDisappearTask, autoDisappearDelay);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        handler.removeCallbacks(autoDisappearTask);

        // keep only the remaining time for the next start
        if (autoDisappearDelay != 0) {
            // Example: with a 5000 ms delay and a stop 2000 ms after start, 3000 ms remain, and
            // the next onStart posts the task with 3000.
            autoDisappearDelay -= (System.currentTimeMillis() - startTime);
        }
    }
}
