/*
 * Gson target for one voucher code entry in VoucherCodesResponse, carrying its pool and client
 * ids, code, status and timestamps.
 */
package com.ixlera.sdk.promotions.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class VoucherCodesData {
    @SerializedName("assignedAt")
    private Date assignedAt;
    @SerializedName("clientUuid")
    private String clientUuid;
    @SerializedName("code")
    private String code;
    @SerializedName("createdAt")
    private Date createdAt;
    @SerializedName("expireIn")
    private Date expireIn;
    @SerializedName("poolUuid")
    private String poolUuid;
    @SerializedName("redeemAt")
    private Date redeemAt;
    /**
     * Kept as the raw API string; getStatus converts it on each call.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("updatedAt")
    private Date updatedAt;

    public Date getAssignedAt() {
        return assignedAt;
    }

    public String getClientUuid() {
        return clientUuid;
    }

    public String getCode() {
        return code;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getExpireIn() {
        return expireIn;
    }

    public String getPoolUuid() {
        return poolUuid;
    }

    public Date getRedeemAt() {
        return redeemAt;
    }

    /**
     * Returns null, not a constant, when status is missing or matches no VoucherCodeStatus name.
     * Callers must therefore null-check before switching on the result, since a switch on null
     * throws NullPointerException.
     */
    public VoucherCodeStatus getStatus() {
        return VoucherCodeStatus.getStatus(status);
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }
}
