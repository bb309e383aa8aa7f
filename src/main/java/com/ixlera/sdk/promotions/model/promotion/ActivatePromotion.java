/*
 * Request body that sends one key and value pair to activate or deactivate a promotion; it has no
 * getters and is only serialized.
 */
package com.ixlera.sdk.promotions.model.promotion;

import com.google.gson.annotations.SerializedName;

public final class ActivatePromotion {

    @SerializedName("key")
    private final String key;

    @SerializedName("value")
    private final String value;

    public ActivatePromotion(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
