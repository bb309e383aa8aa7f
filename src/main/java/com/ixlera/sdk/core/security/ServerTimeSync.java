/*
 * Keeps the difference between the server's time, taken from the config request, and the device
 * clock, and adds it to dates on request. adjustToServerTime returns null when backend time sync
 * is off in settings, when sync has been disabled for every instance, or when the date is the
 * epoch.
 */
package com.ixlera.sdk.core.security;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.net.request.config.ConfigApi;
import com.ixlera.sdk.core.net.request.config.ConfigApiImpl;
import com.ixlera.sdk.core.utils.LogHelper;

import java.util.Date;

public class ServerTimeSync {

    private static ServerTimeSync instance;
    /**
     * The flag is static, so disabling sync affects every caller.
     */
    private static boolean timeSyncDisabled = false;

    private final ConfigApi requestClient;

    {
        requestClient = ConfigApiImpl.getInstance();
    }

    private long serverTimeOffset;
    private boolean synced = false;


    public static ServerTimeSync getInstance() {
        if (instance == null) {
            instance = new ServerTimeSync();
        }
        return instance;
    }

    public Date adjustToServerTime(Date date) {
        if (!Ixlera.settings.tracker.isBackendTimeSyncRequired) {
            return null;
        }

        if (timeSyncDisabled) {
            return null;
        }

        if (date.equals(new Date(0))) {
            return null;
        }

        // With the server at 10:00:05 and the device at 10:00:00, the offset is +5000 ms, so
        // 12:00:00 becomes 12:00:05. Before any sync the offset is 0, so the result is an
        // unchanged copy.
        return new Date(date.getTime() + serverTimeOffset);
    }

    public void syncServerTime() {
        try {
            // blockingFirst holds the calling thread until the first config result arrives or
            // fails. Any failure is logged, and the offset and synced flag stay as they were.
            setServerTime(requestClient.fetchConfig().blockingFirst().getServerTime());
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logWarningObject(this, "Failed to get server time: " + e.getMessage());
        }
    }

    public static void setTimeSyncDisabled(boolean disabled) {
        timeSyncDisabled = disabled;
    }

    public boolean isSynced() {
        return synced;
    }

    private void setServerTime(Date date) {
        // The device clock is read after the response arrives, so the offset also includes the
        // request's travel time.
        serverTimeOffset = date.getTime() - System.currentTimeMillis();
        synced = true;
    }
}
