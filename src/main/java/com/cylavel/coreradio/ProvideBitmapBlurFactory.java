/*
 * Supplies a BitmapBlur by delegating each get to the module and holds nothing between calls;
 * instances come only from the static create method.
 */
package com.cylavel.coreradio;

import com.cylavel.coreradio.util2.BitmapBlur;

import dagger.internal.Factory;

public final class ProvideBitmapBlurFactory implements Factory<BitmapBlur> {
    private final AppModule module;

    private ProvideBitmapBlurFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BitmapBlur get() {
        return module.provideBitmapBlur();
    }

    public static Factory<BitmapBlur> create(AppModule module) {
        return new ProvideBitmapBlurFactory(module);
    }
}
