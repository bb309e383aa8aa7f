/*
 * getByApiName matches exactly, so "IMAGE", unknown names and null all yield UNKNOWN. getApiName
 * returns "unknown" for UNKNOWN.
 */
package com.ixlera.sdk.promotions.model.promotion;

/**
 * Kind of a promotion image.
 */
public enum PromotionImageType {
    IMAGE("image"),
    THUMBNAIL("thumbnail"),
    UNKNOWN("unknown");

    private final String apiName;

    PromotionImageType(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public static PromotionImageType getByApiName(String apiName) {
        for (PromotionImageType value : values()) {
            if (value.apiName.equals(apiName)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
