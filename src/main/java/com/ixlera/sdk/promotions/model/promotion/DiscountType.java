package com.ixlera.sdk.promotions.model.promotion;

import wx.a_2;
import wx.c_2;

/**
 * Details of a discount type. Every value is boxed, so a field absent from JSON reads as null.
 */
public class DiscountType {
    @a_2
    @c_2("discountedItemsCount")
    private Integer discountedItemsCount;
    @a_2
    @c_2("name")
    private String name;
    /**
     * A Boolean rather than boolean, so callers must check for null before unboxing.
     */
    @a_2
    @c_2("outerScope")
    private Boolean outerScope;
    @a_2
    @c_2("requiredItemsCount")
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
