/*
 * Handles a broadcast for a tap on a notification body. It reads the action type, campaign, action
 * item and a custom-data map, then builds a deep-link, open-URL or app-launch intent and copies
 * the allowed custom-data entries onto it as extras. It sends a "push.click" event with the
 * campaign's parameters, and starts the intent only if one of the branches built it.
 */
package com.ixlera.sdk.injector.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlera.sdk.core.utils.SystemUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.IxleraPushKeys;
import com.ixlera.sdk.injector.net.model.ActionType;
import com.ixlera.sdk.injector.net.model.Campaign;

import java.util.HashMap;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        ActionType actionType = null;
        Campaign campaign = null;
        String actionItem = intent.getStringExtra("actionItem");

        if (extras != null) {
            actionType = (ActionType) extras.getSerializable("actionType");
            campaign = (Campaign) extras.getSerializable("campaign");
        }

        // Unchecked cast: a missing "data" extra gives null, and the copy loop below is then
        // skipped.
        HashMap<String, String> customData = (HashMap<String, String>) intent.getSerializableExtra("data");
        // An empty intent is used when no branch below matches, and is then not started.
        Intent launchIntent = new Intent();
        if ((ActionType.DEEP_LINK == actionType) && (actionItem != null)) {
            launchIntent = SystemUtils.createDeepLinkIntent(actionItem);
        } else if ((ActionType.OPEN_URL == actionType) && (actionItem != null)) {
            launchIntent = SystemUtils.createOpenUrlIntent(actionItem);
        } else if (ActionType.OPEN_IN_APP == actionType) {
            launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The package is cleared and all flags are replaced; FLAG_ACTIVITY_NEW_TASK is
            // required to start an activity from a non-activity context such as this receiver's.
            launchIntent.setPackage(null);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        if (customData != null) {
            // forward the issuer and all non-Ixlera keys to the launched activity
            for (String key : customData.keySet()) {
                // Only the issuer among the keys that isIxleraKey accepts passes through; every
                // other key that test rejects is always copied.
                if (IxleraPushKeys.ISSUER.getKey().equals(key) || !IxleraPushKeys.isIxleraKey(key)) {
                    launchIntent.putExtra(key, customData.get(key));
                }
            }
        }

        if (campaign != null) {
            Tracker.send(new CustomEvent("push.click", campaign.getTitle(), campaign.buildParams()));
        }

        // filterEquals ignores extras, so an intent that only received custom-data extras still
        // matches new Intent() and is skipped; for example, a null action type with data {"k":"v"}
        // starts nothing.
        if (!launchIntent.filterEquals(new Intent())) {
            context.startActivity(launchIntent);
        }
    }
}
