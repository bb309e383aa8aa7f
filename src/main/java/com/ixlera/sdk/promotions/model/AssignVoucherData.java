package com.ixlera.sdk.promotions.model;

import java.util.Date;

import wx.c_2;

/**
 * Voucher data returned after an assign or reserve call; every field is read from JSON.
 */
public class AssignVoucherData {
    @c_2("assignedAt")
    private Date assignedAt;
    @c_2("code")
    private String code;
    @c_2("createdAt")
    private Date createdAt;
    /**
     * Despite its name, this is a date and not a duration.
     */
    @c_2("expireIn")
    private Date expireIn;
    /**
     * Stays null until the code is redeemed, if the response omits it.
     */
    @c_2("redeemAt")
    private Date redeemAt;
    @c_2("updatedAt")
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
