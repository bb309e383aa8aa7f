/*
 * Request body item that names one promotion by key and value for bulk activation or deactivation.
 */
package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

public class PromotionIdentifier {
    @SerializedName("key")
    private final String key;
    @SerializedName("value")
    private final String value;

    /**
     * Stores key.getKey(), so passing a null key throws NullPointerException here.
     */
    public PromotionIdentifier(final PromotionActivationKey key, final String value) {
        this.key = key.getKey();
        this.value = value;
    }
}
