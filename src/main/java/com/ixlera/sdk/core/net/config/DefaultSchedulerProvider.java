package com.ixlera.sdk.core.net.config;

import n10.i_2;

import p10.a_2;

/**
 * Observes on one scheduler and subscribes on another, both drawn from the Rx libraries.
 */
public class DefaultSchedulerProvider implements SchedulerProvider {
    @Override
    public i_2 getObserveScheduler() {
        return a_2.a();
    }

    @Override
    public i_2 getSubscribeScheduler() {
        return e20.a_2.b();
    }
}
