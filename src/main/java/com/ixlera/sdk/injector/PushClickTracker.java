/*
 * Turns notification click intents into analytics events. Each public method reads the Campaign
 * stored under the "campaign" extra and sends a "push.click" or "push.button.click" custom event
 * through Tracker, titled with the campaign title. An intent without extras or without that
 * campaign sends nothing.
 */
package com.ixlera.sdk.injector;

import android.content.Intent;
import android.os.Bundle;

import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;
import com.ixlera.sdk.injector.net.model.Campaign;

/**
 * Tracks push clicks and action button clicks of a campaign
 */
public class PushClickTracker {

    public static void trackButtonClick(Intent intent) {
        Bundle bundle = intent.getExtras();
        Campaign campaign = null;
        String buttonName = null;
        if(bundle != null) {
            campaign = (Campaign) bundle.getSerializable("campaign");
            // The title is read only when extras exist and may still be null; a null title is
            // passed on as the actionButtonTitle parameter.
            buttonName = intent.getStringExtra("actionButtonTitle");
        }
        if(campaign != null) {
            sendButtonClickEvent(campaign, buttonName);
        }
    }

    public static void trackPushClick(Intent intent) {
        Bundle bundle = intent.getExtras();
        Campaign campaign = null;
        if(bundle != null) {
            campaign = (Campaign) bundle.getSerializable("campaign");
        }
        if(campaign != null) {
            sendPushClickEvent(campaign);
        }
    }

    private static void sendPushClickEvent(Campaign campaign) {
        // Plain clicks reuse the campaign's own buildParams, unlike button clicks.
        Tracker.send(new CustomEvent("push.click", campaign.getTitle(), campaign.buildParams()));
    }

    private static void sendButtonClickEvent(Campaign campaign, String buttonName) {
        // Button clicks build their own parameter set so the pressed button's title can be added
        // next to the campaign fields.
        TrackerParams.Builder builder = new TrackerParams.Builder()
                .add("id", campaign.getHashId())
                .add("variantId", campaign.getVariantId())
                .add("campaignType", campaign.getType())
                .add("campaignTitle", campaign.getTitle())
                .add("actionButtonTitle", buttonName);

        Tracker.send(new CustomEvent("push.button.click", campaign.getTitle(), builder.build()));
    }


}
