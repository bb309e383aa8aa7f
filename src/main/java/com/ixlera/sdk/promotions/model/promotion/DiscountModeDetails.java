package com.ixlera.sdk.promotions.model.promotion;

import java.util.List;

import wx.a_2;
import wx.c_2;

/**
 * Fields marked with both annotations are written into JSON as well as read from it.
 */
public class DiscountModeDetails {
    @a_2
    @c_2("discountSteps")
    private List<DiscountStep> discountSteps = null;
    @a_2
    @c_2("discountUsageTrigger")
    private String discountUsageTrigger;

    public List<DiscountStep> getDiscountSteps() {
        return discountSteps;
    }

    public String getDiscountUsageTrigger() {
        return discountUsageTrigger;
    }

    public void setDiscountSteps(List<DiscountStep> discountSteps) {
        this.discountSteps = discountSteps;
    }

    public void setDiscountUsageTrigger(String discountUsageTrigger) {
        this.discountUsageTrigger = discountUsageTrigger;
    }
}
