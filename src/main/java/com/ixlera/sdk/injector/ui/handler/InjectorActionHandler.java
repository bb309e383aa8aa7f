/*
 * Holds a single process-wide OnInjectorListener in a static field; setting it replaces any
 * earlier listener, and the getter returns null until one is set.
 */
package com.ixlera.sdk.injector.ui.handler;

import com.ixlera.sdk.injector.callback.OnInjectorListener;

public abstract class InjectorActionHandler {

    private static OnInjectorListener listener;

    public static OnInjectorListener getOnInjectorListener() {
        return listener;
    }

    public static void setOnInjectorListener(OnInjectorListener listener) {
        InjectorActionHandler.listener = listener;
    }
}
