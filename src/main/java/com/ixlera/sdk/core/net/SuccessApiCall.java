/*
 * Call that also fires a SuccessListener, fixed at construction, for each emitted item.
 */
package com.ixlera.sdk.core.net;

import io.reactivex.Observable;

public class SuccessApiCall<T> extends BasicApiCall<T> {

    private final SuccessListener successListener;

    public SuccessApiCall(Observable<T> observable, SuccessListener successListener) {
        super(observable);
        this.successListener = successListener;
    }

    @Override
    public void notifySuccess(T data) {
        // Runs before the listener given to execute, once per item.
        successListener.onSuccess();
        super.notifySuccess(data);
    }

}
