package com.ixlera.sdk.core.net.api.model.response;

import wx.c_2;

/**
 * Fields are filled by Gson from the auth reply; expiration reads 0 when absent.
 */
public class AuthResponse {

    @c_2("token") private String token;
    @c_2("expiration") private long expiration;
    @c_2("origin") private String origin;
    @c_2("customId") private String customId;
    @c_2("realm") private String realm;

    public String getToken() {
        return token;
    }

    public String getCustomId() {
        return customId;
    }

    public long getExpiration() {
        return expiration;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRealm() {
        return realm;
    }
}
