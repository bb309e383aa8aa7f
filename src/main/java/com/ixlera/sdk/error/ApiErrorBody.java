/*
 * Gson model of an API error body; its fields are filled only by deserialization and read through
 * getters.
 */
package com.ixlera.sdk.error;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ApiErrorBody implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("path")
    private String path;

    @SerializedName("errors")
    private List<ApiErrorCause> errorCauses;

    public String getError() {
        return error;
    }

    public List<ApiErrorCause> getErrorCauses() {
        // Returns a new empty list when the JSON had no errors array, so callers can iterate
        // without a null check; adding to that list leaves this body unchanged.
        return errorCauses == null ? new ArrayList<ApiErrorCause>() : errorCauses;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }
}
