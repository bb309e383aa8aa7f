/*
 * Supplies the RxJava schedulers for network calls: work subscribes on the shared I/O pool and
 * results are observed on the Android main thread.
 */
package com.ixlera.sdk.core.net.config;

import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DefaultSchedulerProvider implements SchedulerProvider {
    @Override
    public Scheduler getObserveScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler getSubscribeScheduler() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
