package com.ixlera.sdk.promotions.model.promotion;

import wx.c_2;

/**
 * Top-level wrapper; data is null when the response omits it.
 */
public final class ProfilePromotionResponse {

    @c_2("data")
    private ProfilePromotionData data;

    /**
     * @return the promotions data
     */
    public ProfilePromotionData getData() {
        return data;
    }
}
