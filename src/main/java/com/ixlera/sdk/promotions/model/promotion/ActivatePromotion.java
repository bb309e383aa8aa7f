package com.ixlera.sdk.promotions.model.promotion;

import wx.c_2;

/**
 * Request body for activation, written as a key/value pair.
 */
public final class ActivatePromotion {

    @c_2("key")
    private final String key;

    @c_2("value")
    private final String value;

    public ActivatePromotion(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
