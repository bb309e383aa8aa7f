package com.ixlera.sdk.promotions.model.promotion;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One page of profile promotions together with its paging numbers.
 */
public final class ProfilePromotionData {

    @SerializedName("count")
    private int count;

    /**
     * Exposed through getResponseData rather than getItems.
     */
    @SerializedName("items")
    private List<ProfilePromotion> items;

    @SerializedName("limit")
    private int limit;

    @SerializedName("offset")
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
