package com.ixlera.sdk.core.listeners;

/**
 * Called once the SDK has been set up.
 */
public interface IxleraListener {

    /**
     * An empty listener to pass when the app needs no setup callback.
     */
    IxleraListener NULL = new IxleraListener() {
        @Override
        public void onInitializationCompleted() {
        }
    };

    void onInitializationCompleted();
}
