package com.ixlera.sdk.promotions.model.promotion;

import wx.a_2;
import wx.c_2;

/**
 * Holds only the discount type; the field is written into JSON as well as read from it.
 */
public class PromotionDetails {
    @a_2
    @c_2("discountType")
    private DiscountType discountType;

    public DiscountType getDiscountType() {
        return discountType;
    }

    public void setDiscountType(DiscountType discountType) {
        this.discountType = discountType;
    }
}
