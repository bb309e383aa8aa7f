/*
 * Gson wrapper whose data field holds a ProfilePromotionData page; getData returns null if the
 * JSON lacks data.
 */
package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

public final class ProfilePromotionResponse {

    @SerializedName("data")
    private ProfilePromotionData data;

    /**
     * @return the promotions data
     */
    public ProfilePromotionData getData() {
        return data;
    }
}
