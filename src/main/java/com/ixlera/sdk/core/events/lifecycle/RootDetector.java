package com.ixlera.sdk.core.events.lifecycle;

import java.io.File;

/**
 * Tells whether the device is rooted: an "su" binary on one of the usual paths.
 */
public final class RootDetector {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su"
    };

    private RootDetector() {
    }

    public static boolean isRooted() {
        // Only existence is checked. The first path found returns true, and none found returns
        // false.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
