/*
 * Each get asks the module for an InterstitialAdManager, which the module builds anew from the
 * application context; this class stores only the module, and create is its sole constructor path.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.ads.InterstitialAdManager;

import dagger.internal.Factory;

public final class ProvideInterstitialAdManagerFactory implements Factory<InterstitialAdManager> {
    private final AppModule module;

    private ProvideInterstitialAdManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public InterstitialAdManager get() {
        return module.provideInterstitialAdManager();
    }

    public static Factory<InterstitialAdManager> create(AppModule module) {
        return new ProvideInterstitialAdManagerFactory(module);
    }
}
