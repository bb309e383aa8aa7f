package com.ixlera.sdk.injector;

/**
 * Keys of the push payload entries the SDK reads, and the values it compares them with.
 */
public enum IxleraPushKeys {
    ISSUER("issuer", true),
    MESSAGE_TYPE("messageType", true),
    CONTENT_TYPE("contentType", true),
    CONTENT("content", true),
    CONTENT_ENCRYPTION("contentEncryption", true),
    /**
     * These are compared values, not payload keys; with payloadKey false, isIxleraKey never
     * matches them.
     */
    IXLERA_ISSUER("Ixlera", false),
    CONTENT_ENCRYPTION_ENCRYPTED("encrypted", false),
    CONTENT_ENCRYPTION_DECRYPTED("decrypted", false);

    private final String key;
    private final boolean payloadKey;

    IxleraPushKeys(String key, boolean payloadKey) {
        this.key = key;
        this.payloadKey = payloadKey;
    }

    public String getKey() {
        return key;
    }

    /**
     * Whether a payload entry is one of the SDK's own (and not the app's custom data).
     */
    public static boolean isIxleraKey(String key) {
        for (IxleraPushKeys pushKey : values()) {
            // A null key matches nothing, so isIxleraKey(null) is false.
            if (pushKey.payloadKey && pushKey.key.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
