package com.ixlera.sdk.core.net.config;

import n10.i_2;

/**
 * Supplies the schedulers on which requests run and results are delivered.
 */
public interface SchedulerProvider {
    i_2 getObserveScheduler();
    i_2 getSubscribeScheduler();
}
