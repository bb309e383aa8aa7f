package com.ixlera.sdk.promotions.model.promotion;

/**
 * Use to set promotion discount type
 */
public enum PromotionDiscountType {
    NONE("NONE"),
    PERCENT("PERCENT"),
    AMOUNT("AMOUNT"),
    MULTIBUY("MULTIBUY"),
    /**
     * The API name starts with a digit, so it cannot match the constant name; for example
     * "2_FOR_1" maps to TWO_FOR_ONE.
     */
    TWO_FOR_ONE("2_FOR_1"),
    POINTS("POINTS"),
    EXACT_PRICE("EXACT_PRICE"),
    /**
     * Returned when the API name matches none of the other types
     */
    UNKNOWN("UNKNOWN");
    private final String apiName;

    PromotionDiscountType(final String apiName) {
        this.apiName = apiName;
    }

    /**
     * Check if the type exists
     *
     * @param apiName the name from the API
     *
     * @return true if the type exists and false otherwise
     */
    public static boolean contains(final String apiName) {
        // Never throws on null, because getByApiName always returns a constant.
        return !getByApiName(apiName).equals(UNKNOWN);
    }

    /**
     * Get discount type of promotion by name
     *
     * @param apiName the name from the API
     *
     * @return the promotion discount type
     */
    public static PromotionDiscountType getByApiName(final String apiName) {
        // Matches on the API name, not on name(), so the lookup "TWO_FOR_ONE" returns UNKNOWN.
        for (final PromotionDiscountType type : PromotionDiscountType.values()) {
            if (type.getApiName().equals(apiName)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * @return type name
     */
    public String getApiName() {
        return apiName;
    }
}
