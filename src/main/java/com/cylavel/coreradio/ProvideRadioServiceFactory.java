/*
 * Each get makes the module build a new radio service over a freshly opened database, while the
 * radio repository inside it stays the module's single shared one; create builds the factory.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.domain.service.RadioService;

import dagger.internal.Factory;

public final class ProvideRadioServiceFactory implements Factory<RadioService> {
    private final AppModule module;

    private ProvideRadioServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RadioService get() {
        return module.provideRadioService();
    }

    public static Factory<RadioService> create(AppModule module) {
        return new ProvideRadioServiceFactory(module);
    }
}
