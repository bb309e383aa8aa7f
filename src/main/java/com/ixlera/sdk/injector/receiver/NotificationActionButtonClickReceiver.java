/*
 * Runs as a short-lived activity: on creation and on each new intent it passes its intent to
 * PushClickTracker.trackButtonClick and then finishes at once, showing no content.
 */
package com.ixlera.sdk.injector.receiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixlera.sdk.injector.PushClickTracker;

public class NotificationActionButtonClickReceiver extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushClickTracker.trackButtonClick(getIntent());

        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        PushClickTracker.trackButtonClick(getIntent());

        finish();
    }
}
