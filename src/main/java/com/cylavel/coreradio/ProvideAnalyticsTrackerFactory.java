/*
 * Supplies the component with an AnalyticsTracker by calling the module's provide method on every
 * get, keeping no instance of its own; the private constructor leaves create as the only entry
 * point.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.util2.AnalyticsTracker;

import dagger.internal.Factory;

public final class ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
    private final AppModule module;

    private ProvideAnalyticsTrackerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AnalyticsTracker get() {
        return module.provideAnalyticsTracker();
    }

    public static Factory<AnalyticsTracker> create(AppModule module) {
        return new ProvideAnalyticsTrackerFactory(module);
    }
}
