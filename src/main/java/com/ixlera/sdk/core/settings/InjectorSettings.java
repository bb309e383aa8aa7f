package com.ixlera.sdk.core.settings;

/**
 * Injector settings; by default a loaded walkthrough is not shown on its own.
 */
public class InjectorSettings {
    /**
     * Whether the injector shows a new walkthrough as soon as it is loaded.
     */
    public boolean automatic = false;
}
