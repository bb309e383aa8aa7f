/*
 * Sort order for queries. getOrder gives each constant's short code, "asc" or "desc".
 */
package com.ixlera.sdk.core.types.enums;

/**
 * Order of a sorted query.
 */
public enum ApiQuerySortingOrder {
    ASCENDING("asc"),
    DESCENDING("desc");

    private final String order;

    ApiQuerySortingOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}
