/*
 * Tells a listener whether a deep link or URL came from a banner or a walkthrough.
 */
package com.ixlera.sdk.injector.callback;

public enum InjectorSource {
    BANNER,
    WALKTHROUGH
}
