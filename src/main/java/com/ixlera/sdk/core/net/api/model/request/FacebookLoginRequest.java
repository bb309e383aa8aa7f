package com.ixlera.sdk.core.net.api.model.request;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

import wx.c_2;

/**
 * Login body for a Facebook token; agreements and attributes stay null when not given.
 */
public final class FacebookLoginRequest {

    @c_2("facebookToken") private final String facebookToken;
    @c_2("apiKey") private final String apiKey;
    @c_2("uuid") private final String uuid;
    @c_2("deviceId") private final String deviceId;
    @c_2("agreements") private Agreements agreements;
    @c_2("attributes") private HashMap<String, String> attributes;

    public FacebookLoginRequest(String facebookToken, String apiKey, String uuid, String deviceId, Agreements agreements, Attributes attributes) {
        this.facebookToken = facebookToken;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        if (agreements != null) {
            this.agreements = agreements;
        }
        // Only the attribute properties map is sent, not the Attributes object itself.
        if (attributes != null) {
            this.attributes = attributes.getProperties();
        }
    }
}
