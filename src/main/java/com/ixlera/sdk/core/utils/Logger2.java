/*
 * Sends debug, error and warning messages to the Android log under the tag "Ixlera SDK", each
 * prefixed by withPrefix.
 */
package com.ixlera.sdk.core.utils;

import android.util.Log;

public class Logger2 extends LogHelper {

    /**
     * Logging stays off until setEnabled(true) is called; the flag is shared by all callers.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d("Ixlera SDK", withPrefix(msg));
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e("Ixlera SDK", withPrefix(msg));
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w("Ixlera SDK", withPrefix(msg));
        }
    }

}
