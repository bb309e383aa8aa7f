/*
 * Implemented by models that check their own fields, throwing ValidationException when a rule
 * fails.
 */
package com.ixlera.sdk.injector.net.exception;

public interface Validable {

    void validate() throws ValidationException;
}
