/*
 * getByPromotionStatus matches the upper-case string exactly, so "active" or null gives UNKNOWN.
 * getStatus returns that same string, so a known status converts back and forth unchanged.
 */
package com.ixlera.sdk.promotions.model.promotion;

/**
 * Status of a promotion for the client.
 */
public enum PromotionStatus {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    ASSIGNED("ASSIGNED"),
    REDEEMED("REDEEMED"),
    UNKNOWN("UNKNOWN");

    private final String status;

    PromotionStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public static PromotionStatus getByPromotionStatus(String status) {
        for (PromotionStatus value : values()) {
            if (value.status.equals(status)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
