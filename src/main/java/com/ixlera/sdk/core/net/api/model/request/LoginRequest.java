package com.ixlera.sdk.core.net.api.model.request;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

import wx.c_2;

/**
 * Login body whose optional fields stay null unless passed, so callers may send any subset of
 * token, email, password and customId.
 */
public class LoginRequest {

    @c_2("identityProvider") private final String identityProvider;
    @c_2("apiKey") private final String apiKey;
    @c_2("uuid") private final String uuid;
    @c_2("deviceId") private final String deviceId;
    @c_2("identityProviderToken") private String identityProviderToken;
    @c_2("email") private String email;
    @c_2("password") private String password;
    @c_2("customId") private String customId;
    @c_2("agreements") private Agreements agreements;
    @c_2("attributes") private HashMap<String, String> attributes;

    public LoginRequest(String identityProvider, String apiKey, String uuid, String deviceId, String identityProviderToken, String email, String password, Agreements agreements, Attributes attributes, String customId) {
        this.identityProvider = identityProvider;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        if (identityProviderToken != null) {
            this.identityProviderToken = identityProviderToken;
        }
        if (email != null) {
            this.email = email;
        }
        if (password != null) {
            this.password = password;
        }
        if (customId != null) {
            this.customId = customId;
        }
        if (agreements != null) {
            this.agreements = agreements;
        }
        // Attributes are flattened to their properties map before serialization.
        if (attributes != null) {
            this.attributes = attributes.getProperties();
        }
    }
}
