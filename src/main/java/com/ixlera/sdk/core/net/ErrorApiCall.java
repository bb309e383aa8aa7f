/*
 * Call that also reports each failure to an ApiErrorListener fixed at construction, before the
 * listener given to execute.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.error.ApiError;

import io.reactivex.Observable;

public class ErrorApiCall<T> extends BasicApiCall<T> {

    private final ApiErrorListener errorListener;

    public ErrorApiCall(Observable<T> observable, ApiErrorListener errorListener) {
        super(observable);
        this.errorListener = errorListener;
    }

    @Override
    public void notifyError(Throwable throwable) {
        // super.notifyError builds a second ApiError, so the two listeners receive separate
        // objects for the same throwable.
        ApiError error = new ApiError(throwable);
        errorListener.onError(error);
        super.notifyError(throwable);
    }
}
