/*
 * Turns walkthrough lifecycle broadcasts into listener calls. The static factories create intents
 * carrying the presented or closed action constant. onReceive matches the received action against
 * those constants and calls onPresented or onClosed on the current listener, falling back to the
 * no-op listener when none is set.
 */
package com.ixlera.sdk.injector.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WalkthroughBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_WALKTHROUGH_PRESENTED = WalkthroughBroadcastReceiver.class.getPackage() + ".ACTION_WALKTHROUGH_PRESENTED";
    public static final String ACTION_WALKTHROUGH_CLOSED = WalkthroughBroadcastReceiver.class.getPackage() + ".ACTION_WALKTHROUGH_CLOSED";

    /**
     * Never null: it begins as the no-op listener, and setListener replaces null with that
     * listener.
     */
    private OnWalkthroughListener listener = OnWalkthroughListener.NULL;

    public static Intent createWalkthroughClosedIntent() {
        final Intent intent = new Intent();
        intent.setAction(ACTION_WALKTHROUGH_CLOSED);
        return intent;
    }

    public static Intent createWalkthroughPresentedIntent() {
        final Intent intent = new Intent();
        intent.setAction(ACTION_WALKTHROUGH_PRESENTED);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is silently dropped, including an intent without an action.
        if (ACTION_WALKTHROUGH_PRESENTED.equals(intent.getAction())) {
            listener.onPresented();
        } else if (ACTION_WALKTHROUGH_CLOSED.equals(intent.getAction())) {
            listener.onClosed();
        }
    }

    /**
     * Null resets to the no-op listener, so a later broadcast never meets a null reference.
     */
    public void setListener(OnWalkthroughListener listener) {
        this.listener = listener == null
                ? OnWalkthroughListener.NULL
                : listener;
    }
}
