package com.ixlera.sdk.core.types.model;

public enum Sex {
    FEMALE("FEMALE"),
    MALE("MALE"),
    OTHER("OTHER"),
    NA("NOT_SPECIFIED");
    
    private final String value;

    private Sex(String str) {
        this.value = str;
    }

    public String getSex() {
        return this.value;
    }

    public static Sex getSex(String str) {
        for (Sex sex : values()) {
            if (sex.getSex().equals(str)) {
                return sex;
            }
        }
        return NA;
    }
}
