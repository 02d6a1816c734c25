package com.cylavel.coreradio;

import android.app.Application;

/**
 * Builds the component once at start-up; every screen, service and receiver injects itself
 * through getComponent.
 */
public class App extends Application {
    private CoreRadioComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = CoreRadioComponentImpl.builder().setAppModule(new AppModule(this)).build();
        component.inject(this);
    }

    public CoreRadioComponent getComponent() {
        return component;
    }
}
