/*
 * Maps voucher status strings from the API to enum constants.
 */
package com.ixlera.sdk.promotions.model;

public enum VoucherCodeStatus {
    ASSIGNED("ASSIGNED"),
    UNASSIGNED("UNASSIGNED"),
    REDEEMED("REDEEMED"),
    CANCELED("CANCELED");

    private final String apiName;

    VoucherCodeStatus(String statusName) {
        this.apiName = statusName;
    }

    public String getStatus() {
        return apiName;
    }

    /**
     * Compares each constant's string with statusName exactly and case-sensitively, so "assigned"
     * or a null name matches nothing and returns null.
     */
    public static VoucherCodeStatus getStatus(String statusName) {
        for (VoucherCodeStatus e : VoucherCodeStatus.values()) {
            if (e.getStatus().equals(statusName)) {
                return e;
            }
        }
        return null;
    }
}
