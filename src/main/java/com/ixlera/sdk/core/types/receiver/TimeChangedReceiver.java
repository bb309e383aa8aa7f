/*
 * A broadcast receiver that turns off server time sync by calling
 * ServerTimeSync.setTimeSyncDisabled(true) for every intent it receives; it reads neither the
 * context nor the intent.
 */
package com.ixlera.sdk.core.types.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlera.sdk.core.security.ServerTimeSync;

public class TimeChangedReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        ServerTimeSync.setTimeSyncDisabled(true);
    }
}
