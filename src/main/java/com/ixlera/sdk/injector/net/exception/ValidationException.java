/*
 * A checked exception, so every caller of validate must catch or declare it. The factories build
 * the messages for the common failures; for example, createEmptyFieldException("image url") gives
 * "Field image url is empty".
 */
package com.ixlera.sdk.injector.net.exception;

/** Thrown when data received from the server (push, banner, walkthrough page) is invalid. */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }

    public static ValidationException createEmptyFieldException(String field) {
        return new ValidationException("Field " + field + " is empty");
    }

    public static ValidationException createFieldNegativeException(String field) {
        return new ValidationException("Field " + field + " is negative");
    }

    public static ValidationException createInvalidValueException(String value) {
        return new ValidationException("Invalid value: " + value);
    }

    /**
     * The actual value is concatenated, so a null prints as "null".
     */
    public static ValidationException createWrongTypeException(String expected, Object actual) {
        return new ValidationException("Wrong type: expected " + expected + ", got " + actual);
    }
}
