/*
 * Sex values with their wire strings; NA's wire string is "NOT_SPECIFIED", not "NA".
 */
package com.ixlera.sdk.core.types.model;

public enum Sex {
    FEMALE("FEMALE"),
    MALE("MALE"),
    OTHER("OTHER"),
    NA("NOT_SPECIFIED");
    
    private final String value;

    private Sex(String value) {
        this.value = value;
    }

    public String getSex() {
        return this.value;
    }

    /**
     * Matches on the wire string, so "NA" itself matches nothing and, like null, falls back to NA.
     */
    public static Sex getSex(String value) {
        for (Sex sex : values()) {
            if (sex.getSex().equals(value)) {
                return sex;
            }
        }
        return NA;
    }
}
