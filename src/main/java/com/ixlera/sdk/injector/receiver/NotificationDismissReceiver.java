/*
 * Handles a broadcast sent when a notification is dismissed: if the intent carries a campaign, it
 * sends a "push.dismiss" event built from that campaign's title and parameters.
 */
package com.ixlera.sdk.injector.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.net.model.Campaign;

public class NotificationDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            Campaign campaign = null;
            if (extras != null) {
                campaign = (Campaign) extras.getSerializable("campaign");
            }
            if (campaign != null) {
                Tracker.send(new CustomEvent("push.dismiss", campaign.getTitle(), campaign.buildParams()));
            }
        } catch (Exception e) {
            // Any exception, including a failed cast of the campaign extra, is printed and
            // swallowed, so onReceive returns normally.
            e.printStackTrace();
        }
    }
}
