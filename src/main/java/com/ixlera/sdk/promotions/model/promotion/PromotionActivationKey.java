package com.ixlera.sdk.promotions.model.promotion;

/**
 * How a promotion is identified when it is activated: by its uuid or its code.
 */
public enum PromotionActivationKey {
    /**
     * The key is the lowercase form, unlike the constant name.
     */
    UUID("uuid"),
    CODE("code");

    private final String key;

    PromotionActivationKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
