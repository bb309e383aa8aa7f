/*
 * Maps path-type strings to enum constants.
 */
package com.ixlera.sdk.content.model;

public enum DocumentsApiQueryType {
    SCHEMA("by-schema");

    private final String pathType;

    DocumentsApiQueryType(String pathType) {
        this.pathType = pathType;
    }

    /**
     * Compares typeName with each constant's path string; when nothing matches, null included, it
     * returns SCHEMA, so both "by-schema" and "unknown" give SCHEMA.
     */
    public static DocumentsApiQueryType getByPathType(String typeName) {
        for (DocumentsApiQueryType value : values()) {
            if (value.getPathType().equals(typeName))
                return value;
        }
        return SCHEMA;
    }

    public String getPathType() {
        return pathType;
    }
}
