/*
 * getKey gives the API name of the sort field, for example "expireAt" for EXPIRE_AT.
 */
package com.ixlera.sdk.promotions.model.promotion;

/**
 * Keys promotions can be sorted by.
 */
public enum PromotionSortingKey {
    EXPIRE_AT("expireAt"),
    CREATED_AT("createdAt"),
    PRIORITY("priority"),
    NAME("name");

    private final String key;

    PromotionSortingKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
