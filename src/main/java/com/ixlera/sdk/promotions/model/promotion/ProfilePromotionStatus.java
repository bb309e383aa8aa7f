package com.ixlera.sdk.promotions.model.promotion;

/**
 * Use to track {@link ProfilePromotion} status
 */
public enum ProfilePromotionStatus {
    /**
     * Each constant's API name matches its constant name.
     */
    DRAFT("DRAFT"),
    PUBLISH("PUBLISH"),
    HIDDEN("HIDDEN"),
    UNKNOWN("UNKNOWN");

    private final String apiName;

    ProfilePromotionStatus(final String apiName) {
        this.apiName = apiName;
    }

    /**
     * Check if the status exists
     *
     * @param apiName the name from the API
     *
     * @return true if the status exists and false otherwise
     */
    public static boolean contains(final String apiName) {
        // Safe to call with null: getByApiName never returns null, so the equals call cannot fail.
        return !getByApiName(apiName).equals(UNKNOWN);
    }

    /**
     * Get status of promotion by name
     *
     * @param apiName the name from the API
     *
     * @return the promotion status
     */
    public static ProfilePromotionStatus getByApiName(final String apiName) {
        // Linear scan over the constants. A null name matches nothing and falls through to
        // UNKNOWN.
        for (final ProfilePromotionStatus status : ProfilePromotionStatus.values()) {
            if (status.getApiName().equals(apiName)) {
                return status;
            }
        }
        // UNKNOWN doubles as the fallback, so an API value of "UNKNOWN" also makes contains return
        // false.
        return UNKNOWN;
    }

    /**
     * @return status name
     */
    public String getApiName() {
        return apiName;
    }
}
