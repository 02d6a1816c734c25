/*
 * Each get forwards to the module, which builds a new notification builder together with its own
 * player state store and intent factory, because it calls those provide methods directly; create
 * is the only entry point.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.util2.PlayerNotificationBuilder;

import dagger.internal.Factory;

public final class ProvidePlayerNotificationBuilderFactory implements Factory<PlayerNotificationBuilder> {
    private final AppModule module;

    private ProvidePlayerNotificationBuilderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PlayerNotificationBuilder get() {
        return module.providePlayerNotificationBuilder();
    }

    public static Factory<PlayerNotificationBuilder> create(AppModule module) {
        return new ProvidePlayerNotificationBuilderFactory(module);
    }
}
