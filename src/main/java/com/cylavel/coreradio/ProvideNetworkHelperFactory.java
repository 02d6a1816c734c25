/*
 * Forwards every get to the module, which builds a new NetworkHelper over the application context
 * each time; nothing is cached here, and create stands in front of the private constructor.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.util2.NetworkHelper;

import dagger.internal.Factory;

public final class ProvideNetworkHelperFactory implements Factory<NetworkHelper> {
    private final AppModule module;

    private ProvideNetworkHelperFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public NetworkHelper get() {
        return module.provideNetworkHelper();
    }

    public static Factory<NetworkHelper> create(AppModule module) {
        return new ProvideNetworkHelperFactory(module);
    }
}
