package com.ixlera.sdk.promotions.model.promotion;

import java.util.List;

import wx.c_2;

/**
 * One page of profile promotions together with its paging numbers.
 */
public final class ProfilePromotionData {

    @c_2("count")
    private int count;

    /**
     * Exposed through getResponseData rather than getItems.
     */
    @c_2("items")
    private List<ProfilePromotion> items;

    @c_2("limit")
    private int limit;

    @c_2("offset")
    private int offset;

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * @return the offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * @return the list of promotions returned from the response
     */
    public List<ProfilePromotion> getResponseData() {
        return items;
    }
}
