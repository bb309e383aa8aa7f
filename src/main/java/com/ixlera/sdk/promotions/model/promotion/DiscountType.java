/*
 * Gson model for the discount rule inside PromotionDetails: a name, counts of required and
 * discounted items, and an outerScope flag, each with a getter and setter.
 */
package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountType {
    /**
     * Boxed types leave absent JSON fields null instead of 0 or false, so callers that unbox them
     * must check for null first.
     */
    @Expose
    @SerializedName("discountedItemsCount")
    private Integer discountedItemsCount;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("outerScope")
    private Boolean outerScope;
    @Expose
    @SerializedName("requiredItemsCount")
    private Integer requiredItemsCount;

    public Integer getDiscountedItemsCount() {
        return discountedItemsCount;
    }

    public String getName() {
        return name;
    }

    public Boolean getOuterScope() {
        return outerScope;
    }

    public Integer getRequiredItemsCount() {
        return requiredItemsCount;
    }

    public void setDiscountedItemsCount(Integer discountedItemsCount) {
        this.discountedItemsCount = discountedItemsCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOuterScope(Boolean outerScope) {
        this.outerScope = outerScope;
    }

    public void setRequiredItemsCount(Integer requiredItemsCount) {
        this.requiredItemsCount = requiredItemsCount;
    }
}
