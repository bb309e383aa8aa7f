/*
 * Common base for restore steps; subclasses implement the argument-less refresh.
 */
package com.ixlera.sdk.core.types.model.restore;

public abstract class TokenStrategy {
    public abstract void refresh();
}
