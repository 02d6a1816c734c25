/*
 * Forwards get to the module, whose synchronized lazy check hands back the same repository on
 * every call after the first; create is the only way to build this factory.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.domain.repository.RadioRepository;

import dagger.internal.Factory;

public final class ProvideRadioRepositoryFactory implements Factory<RadioRepository> {
    private final AppModule module;

    private ProvideRadioRepositoryFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RadioRepository get() {
        return module.provideRadioRepository();
    }

    public static Factory<RadioRepository> create(AppModule module) {
        return new ProvideRadioRepositoryFactory(module);
    }
}
