/*
 * Delegates each get to the module, so every call yields a new IntentFactory with a NetworkHelper
 * built just for it; create is the only way to obtain one.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.util2.IntentFactory;

import dagger.internal.Factory;

public final class ProvideIntentFactoryFactory implements Factory<IntentFactory> {
    private final AppModule module;

    private ProvideIntentFactoryFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public IntentFactory get() {
        return module.provideIntentFactory();
    }

    public static Factory<IntentFactory> create(AppModule module) {
        return new ProvideIntentFactoryFactory(module);
    }
}
