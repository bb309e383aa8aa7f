/*
 * Gson reply for getVoucherCodes: a data list of VoucherCodesData, which is null if the JSON has
 * no data field.
 */
package com.ixlera.sdk.promotions.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VoucherCodesResponse {
    @SerializedName("data")
    private List<VoucherCodesData> data;

    public List<VoucherCodesData> getData() {
        return data;
    }
}
