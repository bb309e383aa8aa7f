package com.ixlera.sdk.error;

/**
 * Kind of failure of a call.
 */
public enum ErrorType {
    NETWORK_ERROR,
    HTTP_ERROR,
    NO_TOKEN,
    /**
     * Covers any failure that fits none of the kinds above.
     */
    UNKNOWN
}
