/*
 * Wraps an RxJava Observable as a call that passes each emitted item to a data listener, and an
 * error, wrapped in ApiError, to an error listener. onSubscribe, doFinally and subscribeOn replace
 * the stored observable with a decorated one, so they apply only to an execute that comes after
 * them. execute stores the listeners, subscribes, and keeps the Disposable that cancel disposes.
 */
package com.ixlera.sdk.core.net;

import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.utils.DisposableUtils;
import com.ixlera.sdk.error.ApiError;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class BasicDataApiCall<T> implements IDataApiCall<T> {

    /**
     * Replaced by each builder method, so execute subscribes to the latest decorated chain.
     */
    private Observable<T> observable;

    private Disposable subscription;

    private DataActionListener<T> dataListener;

    private DataActionListener<ApiError> errorListener;

    public BasicDataApiCall(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * Called once per emitted item and needs execute to have set dataListener first. Subclasses
     * override it to add a callback ahead of this one.
     */
    public void notifyData(T data) {
        dataListener.onDataAction(data);
    }

    /**
     * Builds the ApiError here, so listeners never see the raw Throwable.
     */
    public void notifyError(Throwable throwable) {
        ApiError error = new ApiError(throwable);
        errorListener.onDataAction(error);
    }

    @Override
    public void execute(DataActionListener<T> dataListener, DataActionListener<ApiError> errorListener) {
        this.dataListener = dataListener;
        this.errorListener = errorListener;
        // There is no completion handler, so a source that completes without items calls neither
        // listener.
        subscription = observable.subscribe(new Consumer<T>() {
            @Override
            public void accept(T t) {
                notifyData(t);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                notifyError(throwable);
            }
        });
    }

    @Override
    public Observable<T> getObservable() {
        return observable;
    }

    @Override
    public void cancel() {
        // Disposes the subscription from execute, which stops further item and error callbacks.
        DisposableUtils.disposeSafely(subscription);
    }

    @Override
    public BasicDataApiCall<T> onSubscribe(final ActionListener listener) {
        // Runs when execute subscribes, before any item arrives, for example to show progress.
        observable = observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable s) {
                listener.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicDataApiCall<T> doFinally(final ActionListener listener) {
        // Fires after completion, error or disposal, so it also runs after cancel.
        observable = observable.doFinally(new Action() {
            @Override
            public void run() {
                listener.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicDataApiCall<T> subscribeOn(Scheduler scheduler) {
        // If subscribeOn is applied more than once, RxJava uses the one nearest the source.
        observable = observable.subscribeOn(scheduler);
        return this;
    }
}
