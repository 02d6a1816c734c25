/*
 * Forwards get to the module, which returns a PlayerStateStore built fresh over the application
 * context; the factory keeps only the module reference and is obtained through create.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.util2.PlayerStateStore;

import dagger.internal.Factory;

public final class ProvidePlayerStateStoreFactory implements Factory<PlayerStateStore> {
    private final AppModule module;

    private ProvidePlayerStateStoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PlayerStateStore get() {
        return module.providePlayerStateStore();
    }

    public static Factory<PlayerStateStore> create(AppModule module) {
        return new ProvidePlayerStateStoreFactory(module);
    }
}
