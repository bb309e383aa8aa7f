package com.ixlera.sdk.client.model.listener;

import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;

/**
 * Tells the app when the client signs in and when its session ends (with the reason).
 */
public interface OnClientStateChangeListener {

    /**
     * Both callbacks are empty; pass this when the app does not follow sign-in state.
     */
    OnClientStateChangeListener NULL = new OnClientStateChangeListener() {
        @Override
        public void onClientSignedIn() {
        }

        @Override
        public void onClientSignedOut(ClientSessionEndReason reason) {
        }
    };

    void onClientSignedIn();

    /**
     * The reason is one of the ClientSessionEndReason values.
     */
    void onClientSignedOut(ClientSessionEndReason reason);
}
