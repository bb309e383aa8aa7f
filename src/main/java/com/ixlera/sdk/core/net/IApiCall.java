/*
 * Contract for a call whose success carries no data. execute subscribes with a success listener
 * and an ApiError listener, cancel stops the call, and the three builder methods return the
 * concrete BasicApiCall so they can be chained before execute.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public interface IApiCall<T> {
    void execute(ActionListener successListener, DataActionListener<ApiError> errorListener);

    Observable<T> getObservable();

    void cancel();

    BasicApiCall<T> onSubscribe(final ActionListener listener);

    BasicApiCall<T> doFinally(final ActionListener listener);

    BasicApiCall<T> subscribeOn(Scheduler scheduler);
}
