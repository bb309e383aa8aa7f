package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

/**
 * One promotion, fetched by its uuid or code.
 */
public final class SinglePromotionResponse {

    /**
     * Stays null when the response has no "data" entry.
     */
    @SerializedName("data")
    private Promotion data;

    public Promotion getData() {
        return data;
    }
}
