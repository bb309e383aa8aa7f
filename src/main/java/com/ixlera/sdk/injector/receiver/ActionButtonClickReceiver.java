/*
 * Handles a broadcast for a tap on a notification action button. It reads the action type,
 * campaign, button item and button title from the intent, and picks a deep-link or open-URL
 * activity intent. It sends a "push.button.click" event when a campaign is present, closes system
 * dialogs, and then starts the activity if one was built. Tracking happens before the launch, so
 * the event is sent even when no activity starts.
 */
package com.ixlera.sdk.injector.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.net.model.ActionType;
import com.ixlera.sdk.injector.net.model.Campaign;

public class ActionButtonClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        String actionItem = intent.getStringExtra("actionButtonItem");
        String actionButtonTitle = intent.getStringExtra("actionButtonTitle");

        ActionType actionType = null;
        Campaign campaign = null;
        if (extras != null) {
            // Each cast throws ClassCastException if the extra under that key holds another
            // Serializable type; a missing key gives null.
            actionType = (ActionType) extras.getSerializable("actionType");
            campaign = (Campaign) extras.getSerializable("campaign");
        }

        // No activity is launched for any other action type or a null action item.
        Intent launchIntent = null;
        if ((ActionType.DEEP_LINK == actionType) && (actionItem != null)) {
            launchIntent = SystemUtils.createDeepLinkIntent(actionItem);
        } else if ((ActionType.OPEN_URL == actionType) && (actionItem != null)) {
            launchIntent = SystemUtils.createOpenUrlIntent(actionItem);
        }

        if (campaign != null) {
            TrackerParams.Builder builder = new TrackerParams.Builder()
                    .add("id", campaign.getHashId())
                    .add("variantId", campaign.getVariantId())
                    .add("campaignType", campaign.getType())
                    .add("campaignTitle", campaign.getTitle())
                    .add("actionButtonTitle", actionButtonTitle);
            Tracker.send(new CustomEvent("push.button.click", campaign.getTitle(), builder.build()));
        }

        // Closing system dialogs collapses the notification shade so the launched activity is not
        // left behind it.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        }
    }
}
