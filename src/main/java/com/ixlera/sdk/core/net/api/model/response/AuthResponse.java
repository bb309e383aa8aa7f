/*
 * Result of the login and refresh calls, filled by Gson from the reply. It exposes the issued
 * token, its expiration, origin, custom id and realm through read-only getters.
 */
package com.ixlera.sdk.core.net.api.model.response;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    @SerializedName("token") private String token;
    /**
     * This field is a primitive long, so a reply without expiration reads as 0 rather than null.
     */
    @SerializedName("expiration") private long expiration;
    @SerializedName("origin") private String origin;
    @SerializedName("customId") private String customId;
    @SerializedName("realm") private String realm;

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
