/*
 * Runs as a short-lived FragmentActivity: on creation and on each new intent it hands its intent
 * to PushClickTracker.trackPushClick and finishes immediately without showing any content.
 */
package com.ixlera.sdk.injector.receiver;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixlera.sdk.injector.PushClickTracker;

public class NotificationOpenedReceiver extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushClickTracker.trackPushClick(getIntent());

        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        PushClickTracker.trackPushClick(getIntent());

        finish();
    }
}
