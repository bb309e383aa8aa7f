package com.ixlera.sdk.core.net.api.model.request;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

import wx.c_2;

/**
 * OAuth login body; customId, agreements and attributes stay null unless supplied.
 */
public final class OAuthLoginRequest {

    @c_2("accessToken") private final String accessToken;
    @c_2("apiKey") private final String apiKey;
    @c_2("uuid") private final String uuid;
    @c_2("deviceId") private final String deviceId;
    @c_2("customId") private String customId;
    @c_2("agreements") private Agreements agreements;
    @c_2("attributes") private HashMap<String, String> attributes;

    public OAuthLoginRequest(String accessToken, String apiKey, String uuid, String deviceId, String customId, Agreements agreements, Attributes attributes) {
        this.accessToken = accessToken;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        if (customId != null) {
            this.customId = customId;
        }
        if (agreements != null) {
            this.agreements = agreements;
        }
        // Only the properties map of the attributes is serialized.
        if (attributes != null) {
            this.attributes = attributes.getProperties();
        }
    }
}
