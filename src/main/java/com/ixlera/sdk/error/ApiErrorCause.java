/*
 * One entry of the error body's errors array, giving the rejected field, its value, a message and
 * a numeric code; a missing code reads as 0.
 */
package com.ixlera.sdk.error;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ApiErrorCause implements Serializable {

    @SerializedName("message")
    private String message;

    @SerializedName("field")
    private String field;

    @SerializedName("code")
    private int code;

    @SerializedName("rejectedValue")
    private String rejectedValue;

    public int getCode() {
        return code;
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    public String getRejectedValue() {
        return rejectedValue;
    }
}
