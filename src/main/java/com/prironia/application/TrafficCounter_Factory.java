/*
 * Creates TrafficCounter instances for injection, building each one from the Application supplied
 * by the given provider.
 */
package com.prironia.application;

import a.a.Factory;

import c.a.Provider;

public final class TrafficCounter_Factory implements Factory<TrafficCounter> {

    private final Provider<Application> applicationProvider;

    public TrafficCounter_Factory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public TrafficCounter get() {
        // Every call builds a new counter with its own activity count and baselines; nothing here
        // caches or shares one.
        return new TrafficCounter(applicationProvider.get());
    }

    public static Factory<TrafficCounter> create(Provider<Application> applicationProvider) {
        return new TrafficCounter_Factory(applicationProvider);
    }

}
