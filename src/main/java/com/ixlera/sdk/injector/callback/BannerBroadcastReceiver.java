/*
 * Turns banner lifecycle broadcasts into listener calls. The static factories build intents that
 * carry the presented or closed action. onReceive compares an incoming action with those same
 * constants and calls onPresented or onClosed on the registered listener.
 */
package com.ixlera.sdk.injector.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BannerBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_BANNER_PRESENTED = BannerBroadcastReceiver.class.getPackage() + ".ACTION_BANNER_PRESENTED";
    public static final String ACTION_BANNER_CLOSED = BannerBroadcastReceiver.class.getPackage() + ".ACTION_BANNER_CLOSED";

    /**
     * Starts as the no-op listener and never becomes null, so onReceive needs no null check.
     */
    private OnBannerListener listener = OnBannerListener.NULL;

    public static Intent createBannerClosedIntent() {
        final Intent intent = new Intent();
        intent.setAction(ACTION_BANNER_CLOSED);
        return intent;
    }

    public static Intent createBannerPresentedIntent() {
        final Intent intent = new Intent();
        intent.setAction(ACTION_BANNER_PRESENTED);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action, or with no action, are ignored.
        if (ACTION_BANNER_PRESENTED.equals(intent.getAction())) {
            listener.onPresented();
        } else if (ACTION_BANNER_CLOSED.equals(intent.getAction())) {
            listener.onClosed();
        }
    }

    /**
     * Passing null puts back the no-op listener instead of storing null.
     */
    public void setListener(OnBannerListener listener) {
        this.listener = listener == null
                ? OnBannerListener.NULL
                : listener;
    }

}
