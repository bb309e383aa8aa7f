package com.ixlera.sdk.core.listeners;

/**
 * Called when a silent push asks the app for the device's location.
 */
public interface OnLocationUpdateListener {

    /**
     * Does nothing, for apps that do not answer location requests.
     */
    OnLocationUpdateListener NULL = new OnLocationUpdateListener() {
        @Override
        public void onLocationUpdateRequired() {
        }
    };

    void onLocationUpdateRequired();
}
