/*
 * Wraps a failed API call into one value that callers can inspect: a network exception, an HTTP
 * error carried by an exception or a response, a missing token, or anything else. Each constructor
 * sets the error type, HTTP category and code, and for HTTP failures tries to decode the error
 * body into ApiErrorBody with the shared Gson.
 */
package com.ixlera.sdk.error;

import com.ixlera.sdk.client.model.NoTokenException;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.google.gson.Gson;

import retrofit2.HttpException;
import retrofit2.Response;

public class ApiError {
    /**
     * Value of httpCode for network, missing-token and unclassified errors, which carry no HTTP
     * status.
     */
    public static final int UNKNOWN_CODE = -1;
    private final Gson gson = DefaultApiConfiguration.getInstance().getGson();

    private final HttpErrorCategory httpErrorCategory;
    private final ErrorType errorType;
    private final int httpCode;
    private final Throwable cause;
    /**
     * Stays null when the body is absent or cannot be read or decoded, since the exception is only
     * printed; callers must check for null.
     */
    private ApiErrorBody errorBody;


    public ApiError(Throwable throwable) {
        this.cause = throwable;

        if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException || throwable instanceof ConnectException) {

            errorType = ErrorType.NETWORK_ERROR;
            this.httpErrorCategory = HttpErrorCategory.UNKNOWN;
            this.httpCode = UNKNOWN_CODE;

        } else if (throwable instanceof HttpException) {

            final HttpException httpExp = (HttpException) throwable;

            errorType = ErrorType.HTTP_ERROR;
            this.httpErrorCategory = HttpErrorCategory.getHttpErrorCategory(httpExp.code());
            this.httpCode = httpExp.code();
            try {
                // Reads the raw error body as a string and maps it with Gson; any failure,
                // including a missing response or body, falls into the catch below.
                errorBody = gson.fromJson(httpExp.response().errorBody().string(), ApiErrorBody.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (throwable instanceof NoTokenException) {

            errorType = ErrorType.NO_TOKEN;
            this.httpErrorCategory = HttpErrorCategory.UNKNOWN;
            this.httpCode = UNKNOWN_CODE;

        } else {

            errorType = ErrorType.UNKNOWN;
            this.httpErrorCategory = HttpErrorCategory.UNKNOWN;
            this.httpCode = UNKNOWN_CODE;

        }
    }

    public ApiError(Response<?> response) {
        super();
        // No throwable exists here, so getThrowable returns null and printStackTrace does nothing
        // for errors built from a response.
        this.cause = null;

        errorType = ErrorType.HTTP_ERROR;
        this.httpErrorCategory = HttpErrorCategory.getHttpErrorCategory(response.code());
        this.httpCode = response.code();

        try {
            errorBody = gson.fromJson(response.errorBody().string(), ApiErrorBody.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ApiErrorBody getErrorBody() {
        return errorBody;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public HttpErrorCategory getHttpErrorCategory() {
        return httpErrorCategory;
    }

    public Throwable getThrowable() {
        return cause;
    }

    public void printStackTrace() {
        if (cause != null) {
            cause.printStackTrace();
        }
    }
}
