/*
 * getByType maps a payload's "contentType" string by exact, case-sensitive match. Any other value,
 * including null or "Simple-Push", falls back to UNKNOWN.
 */
package com.ixlera.sdk.injector.net.model;

/**
 * Kind of content a push payload carries, from its "contentType" entry.
 */
public enum ContentType {
    SIMPLE_PUSH("simple-push"),
    TEMPLATE_BANNER("template-banner"),
    SILENT_COMMAND("silent-command"),
    SILENT_SDK_COMMAND("silent-sdk-command"),
    /**
     * The literal "unknown" also maps here.
     */
    UNKNOWN("unknown");

    private final String type;

    ContentType(String type) {
        this.type = type;
    }

    public static ContentType getByType(String type) {
        for (ContentType contentType : values()) {
            if (contentType.type.equals(type)) {
                return contentType;
            }
        }
        return UNKNOWN;
    }
}
