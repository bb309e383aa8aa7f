package com.ixlera.sdk.client.model;

import java.util.List;

/**
 * Result of a conditional sign-in: its status and the conditions the server still asks for.
 */
public class AuthConditions {

    private final ConditionalAuthenticationStatus status;
    /**
     * Held as passed in and returned as is, so the caller sees the very same list.
     */
    private final List<Object> conditions;

    public AuthConditions(ConditionalAuthenticationStatus status, List<Object> conditions) {
        this.status = status;
        this.conditions = conditions;
    }

    public ConditionalAuthenticationStatus getStatus() {
        return status;
    }

    public List<Object> getConditions() {
        return conditions;
    }
}
