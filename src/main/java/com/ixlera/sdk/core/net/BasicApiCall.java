/*
 * Wraps an RxJava Observable as a call whose success carries no data: each emitted item fires the
 * success listener and drops the item, and an error is wrapped in ApiError for the error listener.
 * onSubscribe, doFinally and subscribeOn replace the stored observable with a decorated one, so
 * they take effect only when called before execute. execute stores both listeners, subscribes, and
 * keeps the Disposable that cancel disposes.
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

public class BasicApiCall<T> implements IApiCall<T> {

    /**
     * Reassigned by each builder method, so it always holds the most decorated chain.
     */
    private Observable<T> observable;

    private Disposable subscription;

    private ActionListener successListener;

    private DataActionListener<ApiError> errorListener;

    public BasicApiCall(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * Called once per emitted item, so a source emitting three items fires the success listener
     * three times. It needs execute to have set successListener first; subclasses override it to
     * add a callback before this one.
     */
    public void notifySuccess(T data) {
        successListener.onAction();
    }

    /**
     * Wraps the throwable in ApiError before passing it on; RxJava delivers at most one error per
     * subscription.
     */
    public void notifyError(Throwable throwable) {
        ApiError error = new ApiError(throwable);
        errorListener.onDataAction(error);
    }

    @Override
    public void execute(ActionListener successListener, DataActionListener<ApiError> errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
        // Subscribing starts the work. There is no completion handler, so a source that completes
        // without items calls neither listener.
        subscription = observable.subscribe(new Consumer<T>() {
            @Override
            public void accept(T t) {
                notifySuccess(t);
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
        // Disposes the subscription made by execute, which stops further callbacks to both
        // listeners.
        DisposableUtils.disposeSafely(subscription);
    }

    @Override
    public BasicApiCall<T> onSubscribe(final ActionListener listener) {
        // Reassigning wraps the current chain, so the listener runs when the next execute
        // subscribes.
        observable = observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                listener.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicApiCall<T> doFinally(final ActionListener listener) {
        // RxJava's doFinally runs after completion, error or disposal, so this listener also fires
        // after cancel.
        observable = observable.doFinally(new Action() {
            @Override
            public void run() {
                listener.onAction();
            }
        });
        return this;
    }

    @Override
    public BasicApiCall<T> subscribeOn(Scheduler scheduler) {
        // Sets the scheduler the subscription and upstream work start on; if subscribeOn is
        // applied more than once, the one nearest the source wins.
        observable = observable.subscribeOn(scheduler);
        return this;
    }
}
