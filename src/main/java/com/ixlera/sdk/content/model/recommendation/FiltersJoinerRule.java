package com.ixlera.sdk.content.model.recommendation;

/**
 * How several recommendation filters are joined; the constant name is sent.
 */
public enum FiltersJoinerRule {
    /**
     * Renaming a constant changes the value that is sent.
     */
    AND,
    OR,
    REPLACE
}
