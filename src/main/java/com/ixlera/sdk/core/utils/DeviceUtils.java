/*
 * Collects device and app facts for the SDK from the application context held by Ixlera: model,
 * tablet or phone, messaging platform, notification state, version name and code, ANDROID_ID,
 * screen size, background restriction and app label. Public getters forward to private resolvers,
 * and the DeviceInfo interface caches one snapshot of several of these values. Every lookup except
 * getAppName needs Ixlera's application context to be available.
 */
package com.ixlera.sdk.core.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.MessagingServiceType;

import java.util.List;

public class DeviceUtils {


    /**
     * Interface fields are implicitly static and final and are computed once, on first access to
     * DeviceInfo. Values such as notificationStatus and language therefore stay as they were at
     * that moment.
     */
    @SuppressLint("ConstantLocale")
    public interface DeviceInfo {
        String model = android.os.Build.MODEL;
        String manufacturer = android.os.Build.MANUFACTURER;
        String deviceType = getDeviceType();
        String messagingService = getMessagingServiceName();
        String osVersion = android.os.Build.VERSION.RELEASE;

        String language = java.util.Locale.getDefault().getLanguage();
        String notificationStatus = getNotificationStatus();
    }


    public static String getDeviceType() {
        return resolveDeviceType();
    }

    public static String getMessagingServiceName() {
        return resolveMessagingService();
    }

    public static String getNotificationStatus() {
        return resolveNotificationStatus();
    }

    /**
     * On API 26 and later this returns false when notifications are off app-wide or when any
     * channel has IMPORTANCE_NONE; a null NotificationManager also gives false. Example: three
     * channels with one blocked gives false, so the status is "disabled". Older versions delegate
     * to NotificationManagerCompat.
     */
    private static boolean areNotificationsAllowed(){

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) Ixlera.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                final boolean isNotificationEnabled = notificationManager.areNotificationsEnabled();
                if (!isNotificationEnabled) {
                    return false;
                }
                final List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                // An app with no channels passes this loop and counts as enabled.
                for (NotificationChannel channel : channels) {
                    final int importance = channel.getImportance();
                    if (importance == NotificationManager.IMPORTANCE_NONE) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return NotificationManagerCompat.from(Ixlera.getApplicationContext()).areNotificationsEnabled();
        }
        return false;
    }

    /**
     * Any failure in the package lookup returns null instead of throwing.
     */
    public static String getAppVersionName() {
        try {
            return Ixlera.getApplicationContext().getPackageManager().getPackageInfo(Ixlera.getApplicationContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionCode() {
        try {
            // versionCode is an int; appending "" turns, for example, 42 into "42".
            return Ixlera.getApplicationContext().getPackageManager().getPackageInfo(Ixlera.getApplicationContext().getPackageName(), 0).versionCode +"";
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(){
        // Returns the per-device ANDROID_ID string from the secure settings.
        return Settings.Secure.getString(Ixlera.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * GMS, a null service and any type other than HMS all map to "android"; only HMS gives
     * "harmony_os".
     */
    private static String resolveMessagingService() {
        MessagingServiceType messagingService = Ixlera.getMessagingService();
        if (messagingService != null) {
            if (messagingService == MessagingServiceType.GMS) {
                return "android";
            } else if (messagingService == MessagingServiceType.HMS) {
                return "harmony_os";
            }
        }
        return "android";
    }

    private static String resolveDeviceType() {
        // The library's isTablet boolean resource decides the result.
        final boolean isTablet = Ixlera.getApplicationContext().getResources().getBoolean(R.bool.isTablet);
        return isTablet ? "TABLET" : "SMARTPHONE";
    }

    /**
     * The Point starts at (0,0), so that is returned when the window manager or the default
     * display is missing.
     */
    public static Point getScreenSize() {
        Point point = new Point();
        WindowManager wm = (WindowManager) Ixlera.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                display.getSize(point);
            }
        }
        return point;
    }



    private static String resolveNotificationStatus() {
        boolean isEnabled = areNotificationsAllowed();
        return isEnabled ? "enabled" : "disabled";
    }


    /**
     * Since API 28; returns false on older versions.
     */
    public static boolean isBackgroundRestricted2(){

        if (Build.VERSION.SDK_INT >= 28) {
            ActivityManager activityManager = (ActivityManager) Ixlera.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            return activityManager.isBackgroundRestricted();
        }else{
            return false;
        }
    }


    /**
     * A labelRes of 0 means no label resource, so the non-localized label is used; otherwise the
     * label string resource is resolved through the context.
     */
    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }


}
