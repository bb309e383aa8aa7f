package com.ixlera.sdk.core.listeners;

/**
 * Callback of a call that succeeded without data.
 */
public interface ActionListener {

    /**
     * Takes no arguments, so nothing about the result is passed on.
     */
    void onAction();
}
