/*
 * Lists the page kinds the server can send, each paired with its API string. It resolves raw
 * strings to a kind and falls back to UNKNOWN for anything unrecognised.
 */
package com.ixlera.sdk.injector.net.model.inject.page;

import androidx.annotation.NonNull;

/**
 * Types of the pages returned from the server.
 */
public enum PageType {
    COLOR_AS_BACKGROUND("color_as_background"),
    IMAGE_AS_BACKGROUND("image_as_background"),
    IMAGE_TEXT_ATOP("image_with_text_atop"),
    IMAGE_TEXT_BELOW("image_with_text_below"),
    UNKNOWN("unknown");

    private final String apiName;

    PageType(String apiName) {
        this.apiName = apiName;
    }

    @NonNull
    public String getApiName() {
        return apiName;
    }

    /**
     * Linear scan comparing each apiName with rawType. Because equals is called on the constant's
     * string, a null rawType matches nothing and yields UNKNOWN.
     */
    public static PageType getPageType(String rawType) {
        PageType expectedType = null;

        for (PageType pageType : values()) {
            if (pageType.getApiName().equals(rawType)) {
                expectedType = pageType;
                break;
            }
        }

        if (expectedType == null) {
            expectedType = UNKNOWN;
        }

        return expectedType;
    }

    /**
     * True only for a recognised kind. The literal "unknown" itself resolves to UNKNOWN and so
     * also returns false.
     */
    public static boolean contains(String rawType) {
        return !getPageType(rawType).equals(UNKNOWN);
    }
}
