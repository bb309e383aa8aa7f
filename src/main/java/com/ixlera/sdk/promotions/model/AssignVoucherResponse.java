/*
 * Gson reply for voucher assign and reserve calls: an AssignVoucherData plus a message, each null
 * when absent.
 */
package com.ixlera.sdk.promotions.model;

import com.google.gson.annotations.SerializedName;

public class AssignVoucherResponse {
    @SerializedName("data")
    private AssignVoucherData data;
    @SerializedName("message")
    private String message;

    public AssignVoucherData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
