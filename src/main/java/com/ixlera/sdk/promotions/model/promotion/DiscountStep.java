/*
 * Gson model for one step of a stepped discount, pairing a discount value with a usage threshold.
 */
package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountStep {
    /**
     * Both fields are boxed Integers, so a field missing from the JSON reads back as null, and
     * unboxing it into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("discountValue")
    private Integer discountValue;
    @Expose
    @SerializedName("usageThreshold")
    private Integer usageThreshold;

    public Integer getDiscountValue() {
        return discountValue;
    }

    public Integer getUsageThreshold() {
        return usageThreshold;
    }

    public void setDiscountValue(Integer discountValue) {
        this.discountValue = discountValue;
    }

    public void setUsageThreshold(Integer usageThreshold) {
        this.usageThreshold = usageThreshold;
    }
}
