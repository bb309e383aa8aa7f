/*
 * Request body that pairs a voucher pool id with a client id, serialized by Gson under clientUuid
 * and poolUuid.
 */
package com.ixlera.sdk.promotions.model;

import com.google.gson.annotations.SerializedName;

public class AssignVoucherPayload {
    @SerializedName("clientUuid")
    final private String clientUuid;
    @SerializedName("poolUuid")
    final private String poolUuid;

    /**
     * The pool id comes first and the client id second.
     */
    public AssignVoucherPayload(String poolUuid, String clientUuid) {
        this.poolUuid = poolUuid;
        this.clientUuid = clientUuid;
    }
}
