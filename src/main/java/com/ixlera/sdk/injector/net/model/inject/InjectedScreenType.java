/*
 * getByApiName matches the API name exactly and case-sensitively, so "Banner", null and the
 * literal "unknown" all yield UNKNOWN.
 */
package com.ixlera.sdk.injector.net.model.inject;

/**
 * Kind of injected screen a campaign response describes.
 */
public enum InjectedScreenType {
    WALKTHROUGH("walkthrough"),
    BANNER("banner"),
    UNKNOWN("unknown");

    private final String apiName;

    InjectedScreenType(String apiName) {
        this.apiName = apiName;
    }

    public static InjectedScreenType getByApiName(String apiName) {
        for (InjectedScreenType type : values()) {
            if (type.apiName.equals(apiName)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
