package com.ixlera.sdk.promotions.model;

import java.util.List;

import wx.c_2;

/**
 * The list is null when the response has no data field.
 */
public class VoucherCodesResponse {
    @c_2("data")
    private List<VoucherCodesData> data;

    public List<VoucherCodesData> getData() {
        return data;
    }
}
