package com.ixlera.sdk.promotions.model.promotion;

import wx.a_2;
import wx.c_2;

/**
 * One threshold-to-discount step. The values are boxed, so a missing field stays null rather than
 * zero.
 */
public class DiscountStep {
    @a_2
    @c_2("discountValue")
    private Integer discountValue;
    @a_2
    @c_2("usageThreshold")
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
