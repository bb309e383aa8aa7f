/*
 * Callback for when push registration is required, with a shared NULL instance that ignores the
 * call.
 */
package com.ixlera.sdk.core.listeners;

public interface OnRegisterForPushListener {

    void onRegisterForPushRequired();

    /**
     * No-op implementation that callers can hold in place of a real listener, so they can call it
     * without a null check.
     */
    OnRegisterForPushListener NULL = new OnRegisterForPushListener() {
        @Override
        public void onRegisterForPushRequired() {
            //do nothing
        }
    };
}
