/*
 * Abstraction that pairs the scheduler a call runs on with the scheduler its results are delivered
 * on.
 */
package com.ixlera.sdk.core.net.config;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler getObserveScheduler();
    Scheduler getSubscribeScheduler();
}
