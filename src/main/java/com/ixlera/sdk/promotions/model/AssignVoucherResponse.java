package com.ixlera.sdk.promotions.model;

import wx.c_2;

/**
 * Wraps the voucher data together with a message returned by the server.
 */
public class AssignVoucherResponse {
    @c_2("data")
    private AssignVoucherData data;
    @c_2("message")
    private String message;

    public AssignVoucherData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
