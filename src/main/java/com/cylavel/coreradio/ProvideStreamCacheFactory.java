/*
 * Delegates every get to the module, which constructs a new StreamCache from the application
 * context on each call; the factory keeps only the module and is obtained through create.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.service.stream.StreamCache;

import dagger.internal.Factory;

public final class ProvideStreamCacheFactory implements Factory<StreamCache> {
    private final AppModule module;

    private ProvideStreamCacheFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public StreamCache get() {
        return module.provideStreamCache();
    }

    public static Factory<StreamCache> create(AppModule module) {
        return new ProvideStreamCacheFactory(module);
    }
}
