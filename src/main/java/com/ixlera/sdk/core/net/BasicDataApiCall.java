package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.utils.DisposableUtils;
import com.ixlera.sdk.error.ApiError;

import n10.f_2;
import n10.i_2;

import q10.b_2;

import s10.a_2;
import s10.d_2;

/**
 * Like BasicApiCall, but every item is passed to the data listener.
 */
public class BasicDataApiCall<T> implements IDataApiCall<T> {

    /**
     * Reassigned by onSubscribe, doFinally and subscribeOn; execute uses the value current at that
     * time.
     */
    private f_2<T> observable;

    /**
     * Holds the handle from the latest execute call, which cancel disposes.
     */
    private b_2 subscription;

    private DataActionListener<T> dataListener;

    private DataActionListener<ApiError> errorListener;

    public BasicDataApiCall(f_2<T> observable) {
        this.observable = observable;
    }

    public void notifyData(T data) {
        // dataListener is set only by execute.
        dataListener.onDataAction(data);
    }

    public void notifyError(Throwable throwable) {
        // Errors reach the listener wrapped as ApiError.
        ApiError error = new ApiError(throwable);
        errorListener.onDataAction(error);
    }

    @Override
    public void execute(DataActionListener<T> dataListener, DataActionListener<ApiError> errorListener) {
        // Both listeners are stored before subscribing, since the callbacks may fire during the
        // subscribe call.
        this.dataListener = dataListener;
        this.errorListener = errorListener;
        // The first callback takes data items and the second takes the throwable.
        subscription = observable.I(new d_2<T>() {
            @Override
            public void accept(T t) {
                notifyData(t);
            }
        }, new d_2<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                notifyError(throwable);
            }
        });
    }

    @Override
    public f_2<T> getObservable() {
        return observable;
    }

    @Override
    public void cancel() {
        // Disposes the subscription that execute stored.
        DisposableUtils.disposeSafely(subscription);
    }

    @Override
    public BasicDataApiCall<T> onSubscribe(final ActionListener listener) {
        // Adds a hook that runs on subscription; it applies only to a later execute.
        observable = observable.k(new d_2<b_2>() {
            @Override
            public void accept(b_2 s) {
                listener.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicDataApiCall<T> doFinally(final ActionListener listener) {
        // The hook runs when the stream ends.
        observable = observable.i(new a_2() {
            @Override
            public void run() {
                listener.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicDataApiCall<T> subscribeOn(i_2 scheduler) {
        // Later execute calls subscribe on this scheduler.
        observable = observable.L(scheduler);
        return this;
    }
}
