/*
 * Data call that also gives each emitted item to a DataListener fixed at construction.
 */
package com.ixlera.sdk.core.net;

import io.reactivex.Observable;

public class DataApiCall<T> extends BasicDataApiCall<T> {

    private final DataListener<T> dataListener;

    public DataApiCall(Observable<T> observable, DataListener<T> dataListener) {
        super(observable);
        this.dataListener = dataListener;
    }

    @Override
    public void notifyData(T data) {
        // The constructor's listener receives each item before the listener given to execute.
        dataListener.onData(data);
        super.notifyData(data);
    }
}
