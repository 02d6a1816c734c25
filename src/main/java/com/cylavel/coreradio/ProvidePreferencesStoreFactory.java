/*
 * Each get returns a new PreferencesStore from the module, built over the application context and
 * the module's single Gson instance; the factory caches nothing and is built only through create.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.util2.PreferencesStore;

import dagger.internal.Factory;

public final class ProvidePreferencesStoreFactory implements Factory<PreferencesStore> {
    private final AppModule module;

    private ProvidePreferencesStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PreferencesStore get() {
        return module.providePreferencesStore();
    }

    public static Factory<PreferencesStore> create(AppModule module) {
        return new ProvidePreferencesStoreFactory(module);
    }
}
