/*
 * Contract for a call that delivers data. execute subscribes with a data listener and an ApiError
 * listener, cancel stops the call, and the builder methods return BasicDataApiCall so they can be
 * chained before execute.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public interface IDataApiCall<T> {
    void execute(DataActionListener<T> dataListener, DataActionListener<ApiError> errorListener);

    Observable<T> getObservable();

    void cancel();

    BasicDataApiCall<T> onSubscribe(final ActionListener listener);

    BasicDataApiCall<T> doFinally(final ActionListener listener);

    BasicDataApiCall<T> subscribeOn(Scheduler scheduler);
}
