package com.ixlera.sdk.error;

/**
 * HTTP status of a failed call, grouped the way the SDK reacts to it.
 */
public enum HttpErrorCategory {
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    SERVER_ERROR,
    UNKNOWN;

    /**
     * Exact matches for 400, 401, 403 and 404, and any 5xx is SERVER_ERROR. Everything else, such
     * as 302, 402 or 600, is UNKNOWN.
     */
    public static HttpErrorCategory getHttpErrorCategory(int code) {
        if (code == 400) {
            return BAD_REQUEST;
        } else if (code == 401) {
            return UNAUTHORIZED;
        } else if (code == 403) {
            return FORBIDDEN;
        } else if (code == 404) {
            return NOT_FOUND;
        } else if (code >= 500 && code < 600) {
            return SERVER_ERROR;
        }
        return UNKNOWN;
    }
}
