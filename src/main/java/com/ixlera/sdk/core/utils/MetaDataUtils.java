/*
 * Reads the notification icon and its color from the host app's manifest meta-data. When a value
 * is absent or zero, it falls back to the library's own resources.
 */
package com.ixlera.sdk.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.Ixlera;

public class MetaDataUtils {


    /**
     * Returns null when the package cannot be found, and also when the app declares no meta-data.
     */
    private static Bundle readMetaData() {
        Context context = Ixlera.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getApplicationInfo().packageName,
                    PackageManager.GET_META_DATA);
            return appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static int getNotificationIconColor() {
        Bundle bundle = readMetaData();
        if (bundle != null) {
            // Bundle.getInt yields 0 for a missing key, so 0 is treated as not set. Example: with
            // no color entry the method returns R.color.ixleraWhite.
            final int color = bundle.getInt("com.ixlera.sdk.messaging.notification_icon_color");
            if (color != 0) {
                return bundle.getInt("com.ixlera.sdk.messaging.notification_icon_color");
            }
        }
        // The fallback is a resource id, while a manifest value is returned as the raw int stored
        // in the meta-data.
        return R.color.ixleraWhite;
    }

    public static int getNotificationIcon() {
        Bundle bundle = readMetaData();
        if (bundle != null) {
            final int icon = bundle.getInt("com.ixlera.sdk.messaging.notification_icon");
            if (icon != 0) {
                return bundle.getInt("com.ixlera.sdk.messaging.notification_icon");
            }
        }
        // Same rule as for the color: a missing or zero icon entry gives the bundled default
        // drawable.
        return R.drawable.ixlera_ic_default_icon;
    }

}
