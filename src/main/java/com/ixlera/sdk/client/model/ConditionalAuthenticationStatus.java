package com.ixlera.sdk.client.model;

/**
 * Status of a conditional sign-in, as the server names it.
 */
public enum ConditionalAuthenticationStatus {
    /**
     * The names must match the server's statuses, so renaming a constant changes what is matched.
     */
    SUCCESS,
    UNAUTHORIZED,
    REGISTRATION_REQUIRED
}
