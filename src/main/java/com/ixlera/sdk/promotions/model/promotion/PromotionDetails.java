/*
 * Gson model that wraps a single DiscountType under the JSON key discountType, with a getter and
 * setter; the value is null when absent.
 */
package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionDetails {
    @Expose
    @SerializedName("discountType")
    private DiscountType discountType;

    public DiscountType getDiscountType() {
        return discountType;
    }

    public void setDiscountType(DiscountType discountType) {
        this.discountType = discountType;
    }
}
