package com.ixlera.sdk.promotions.model;

import java.util.Date;

import wx.c_2;

/**
 * One voucher code entry from the list of assigned codes.
 */
public class VoucherCodesData {
    @c_2("assignedAt")
    private Date assignedAt;
    @c_2("clientUuid")
    private String clientUuid;
    @c_2("code")
    private String code;
    @c_2("createdAt")
    private Date createdAt;
    @c_2("expireIn")
    private Date expireIn;
    @c_2("poolUuid")
    private String poolUuid;
    @c_2("redeemAt")
    private Date redeemAt;
    /**
     * Stored as the raw string so that unknown statuses still parse.
     */
    @c_2("status")
    private String status;
    @c_2("updatedAt")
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
     * Returns null when the stored status is null or is not one of the known names.
     */
    public VoucherCodeStatus getStatus() {
        return VoucherCodeStatus.getStatus(status);
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }
}
