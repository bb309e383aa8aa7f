/*
 * Reply of the server time call, filled by Gson; the date is available both as a public field and
 * through the getter.
 */
package com.ixlera.sdk.core.net.api.model.response;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class ServerTimeResponse {

    @SerializedName("serverTime") public Date serverTime;

    public Date getServerTime() {
        return serverTime;
    }
}
