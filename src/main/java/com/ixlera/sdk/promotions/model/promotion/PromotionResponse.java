/*
 * Gson fills the list from the response's "data" key, and it stays null when that key is absent.
 */
package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of the client's promotions.
 */
public final class PromotionResponse {

    @SerializedName("data")
    private List<Promotion> promotions;

    public List<Promotion> getPromotions() {
        return promotions;
    }
}
