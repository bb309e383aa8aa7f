/*
 * Gson target for the data object of an AssignVoucherResponse, holding the voucher code and its
 * timestamps and exposed through getters only.
 */
package com.ixlera.sdk.promotions.model;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class AssignVoucherData {
    @SerializedName("assignedAt")
    private Date assignedAt;
    @SerializedName("code")
    private String code;
    @SerializedName("createdAt")
    private Date createdAt;
    /**
     * expireIn is parsed as a Date, not a duration; this field and any other left out of the JSON
     * stay null.
     */
    @SerializedName("expireIn")
    private Date expireIn;
    @SerializedName("redeemAt")
    private Date redeemAt;
    @SerializedName("updatedAt")
    private Date updatedAt;


    public Date getAssignedAt() {
        return assignedAt;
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

    public Date getRedeemAt() {
        return redeemAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }
}
