/*
 * Holds a position-tagged value with a class name, read from JSON by Gson, and rejects incomplete
 * entries through validate.
 */
package com.ixlera.sdk.injector;

import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import com.google.gson.annotations.SerializedName;

class PositionedValue implements Validable {

    @SerializedName("class_name")
    private String className; // class name to reference
    @SerializedName("value")
    private Object value;
    @SerializedName("position")
    private int position;

    /**
     * Gson fills the fields by their serialized names, so any key missing from the JSON stays null
     * or 0.
     */
    public PositionedValue() { }

    public int getPosition() {
        return position;
    }

    @Override
    public void validate() throws ValidationException {
        // Checks run in order and stop at the first failure, so an entry missing both class name
        // and value reports only the class name; an empty string counts as missing.
        if (className == null || className.isEmpty()) {
            throw ValidationException.createEmptyFieldException("class name");
        }

        if (value == null) {
            throw ValidationException.createEmptyFieldException("value");
        }

        // Zero is accepted; only negative positions fail.
        if (position < 0) {
            throw ValidationException.createFieldNegativeException("position");
        }
    }
}
