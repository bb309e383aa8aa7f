/*
 * Gson model for a promotion's stepped discount, holding a list of DiscountStep entries and a
 * usage-trigger string, each with a getter and setter.
 */
package com.ixlera.sdk.promotions.model.promotion;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountModeDetails {
    /**
     * The explicit null matches the default, so getDiscountSteps returns null rather than an empty
     * list when the JSON lacks discountSteps.
     */
    @Expose
    @SerializedName("discountSteps")
    private List<DiscountStep> discountSteps = null;
    @Expose
    @SerializedName("discountUsageTrigger")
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
