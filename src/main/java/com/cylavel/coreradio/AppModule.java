/*
 * Creates each dependency from the application context kept by the constructor, and shares one
 * Gson between the radio repository and the preferences store. Several provide methods call their
 * siblings directly instead of going through the component. The radio service therefore reuses the
 * single repository, while the intent factory and notification builder get fresh helpers built on
 * the spot.
 */
package com.cylavel.coreradio;

import android.content.Context;

import com.cylavel.coreradio.ads.InterstitialAdManager;
import com.cylavel.coreradio.domain.db.Database;
import com.cylavel.coreradio.domain.repository.RadioRepository;
import com.cylavel.coreradio.domain.repository.impl.FavoriteRadioRepositoryImpl;
import com.cylavel.coreradio.domain.repository.impl.HistoryRadioRepositoryImpl;
import com.cylavel.coreradio.domain.repository.impl.RadioRepositoryImpl;
import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.domain.service.impl.RadioServiceImpl;
import com.cylavel.coreradio.service.stream.StreamCache;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.BitmapBlur;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.util2.PlayerNotificationBuilder;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

/**
 * Builds every dependency from the application context. The component wraps each provide method
 * in a double-check provider, so each one runs once.
 */
@Module
public class AppModule {
    /**
     * Holds the App passed in, which is the Application itself, so it outlives every screen that
     * receives objects built from it.
     */
    private final Context context;
    private final Gson gson = new Gson();
    /**
     * Set lazily by provideRadioRepository and read only there, under that method's lock.
     */
    private RadioRepository radioRepository;

    public AppModule(App app) {
        this.context = app;
    }

    @Provides
    AnalyticsTracker provideAnalyticsTracker() {
        return new AnalyticsTracker(context);
    }

    /**
     * One repository serves the radio service and the component alike, so the bundled data is
     * parsed and cached once.
     */
    @Provides
    synchronized RadioRepository provideRadioRepository() {
        // The null check inside a synchronized method means the direct call from
        // provideRadioService and the component's own call get one instance, even from different
        // threads.
        if (radioRepository == null) radioRepository = new RadioRepositoryImpl(context, gson);
        return radioRepository;
    }

    @Provides
    RadioService provideRadioService() {
        // A new Database is opened on each call, and both DAOs come from that same one.
        Database database = new Database(context);
        return new RadioServiceImpl(provideRadioRepository(),
                new FavoriteRadioRepositoryImpl(database.getFavoriteRadioDao()),
                new HistoryRadioRepositoryImpl(database.getHistoryRadioDao()));
    }

    @Provides
    PlayerStateStore providePlayerStateStore() {
        return new PlayerStateStore(context);
    }

    @Provides
    PreferencesStore providePreferencesStore() {
        return new PreferencesStore(context, gson);
    }

    @Provides
    NetworkHelper provideNetworkHelper() {
        return new NetworkHelper(context);
    }

    @Provides
    IntentFactory provideIntentFactory() {
        // Calls provideNetworkHelper directly, so each IntentFactory built here gets its own new
        // NetworkHelper.
        return new IntentFactory(context, provideNetworkHelper());
    }

    @Provides
    InterstitialAdManager provideInterstitialAdManager() {
        return new InterstitialAdManager(context);
    }

    @Provides
    BitmapBlur provideBitmapBlur() {
        return new BitmapBlur(context);
    }

    @Provides
    PlayerNotificationBuilder providePlayerNotificationBuilder() {
        return new PlayerNotificationBuilder(context, providePlayerStateStore(), provideIntentFactory());
    }

    @Provides
    StreamCache provideStreamCache() {
        return new StreamCache(context);
    }
}
