package com.ixlera.sdk.core.types.enums;

/**
 * Why a client session ended.
 */
public enum ClientSessionEndReason {
    /**
     * The listener's onClientSignedOut receives one of these when a session ends.
     */
    USER_SIGN_OUT,
    SYSTEM_SIGN_OUT,
    SESSION_EXPIRATION,
    SESSION_DESTROYED,
    USER_ACCOUNT_DELETED,
    CLIENT_REJECTED,
    SECURITY_EXCEPTION
}
