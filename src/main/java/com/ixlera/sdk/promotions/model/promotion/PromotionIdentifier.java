package com.ixlera.sdk.promotions.model.promotion;

import wx.c_2;

/**
 * Key/value identifier used in batch activation lists.
 */
public class PromotionIdentifier {
    @c_2("key")
    private final String key;
    @c_2("value")
    private final String value;

    public PromotionIdentifier(final PromotionActivationKey key, final String value) {
        // Stores the key's string form; a null key throws here.
        this.key = key.getKey();
        this.value = value;
    }
}
