/*
 * Dagger members injector for PlayerService that fills its six @Inject fields from providers.
 * PlayerService calls it through the application component at the start of onCreate, before it
 * creates the media player, so every dependency is in place before onStartCommand or any player
 * callback reads it. Each injection takes a new get() from every provider, so the providers'
 * scopes decide whether instances such as StreamCache are shared with other classes.
 */
package com.cylavel.coreradio.service;

import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.util2.PlayerNotificationBuilder;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.service.stream.StreamCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerServiceMembersInjector implements MembersInjector<PlayerService>
{
    /**
     * One provider per injected field of PlayerService, named after the field it feeds in
     * injectMembers.
     */
    private final Provider<RadioService> radioServiceProvider;
    private final Provider<PlayerStateStore> playerStateProvider;
    private final Provider<NetworkHelper> networkCheckerProvider;
    private final Provider<PreferencesStore> appDataStoreProvider;
    private final Provider<PlayerNotificationBuilder> notificationFactoryProvider;
    private final Provider<StreamCache> streamCacheProvider;

    public PlayerServiceMembersInjector(Provider<RadioService> radioServiceProvider,
                                        Provider<PlayerStateStore> playerStateProvider,
                                        Provider<NetworkHelper> networkCheckerProvider,
                                        Provider<PreferencesStore> appDataStoreProvider,
                                        Provider<PlayerNotificationBuilder> notificationFactoryProvider,
                                        Provider<StreamCache> streamCacheProvider)
    {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails only when injectMembers calls get() on it.
        assert radioServiceProvider != null;
        this.radioServiceProvider = radioServiceProvider;
        assert playerStateProvider != null;
        this.playerStateProvider = playerStateProvider;
        assert networkCheckerProvider != null;
        this.networkCheckerProvider = networkCheckerProvider;
        assert appDataStoreProvider != null;
        this.appDataStoreProvider = appDataStoreProvider;
        assert notificationFactoryProvider != null;
        this.notificationFactoryProvider = notificationFactoryProvider;
        assert streamCacheProvider != null;
        this.streamCacheProvider = streamCacheProvider;
    }

    /**
     * Only forwards to the constructor and keeps nothing, so each call builds a new injector
     * around the given providers.
     */
    public static MembersInjector<PlayerService> create(Provider<RadioService> radioServiceProvider,
                                                        Provider<PlayerStateStore> playerStateProvider,
                                                        Provider<NetworkHelper> networkCheckerProvider,
                                                        Provider<PreferencesStore> appDataStoreProvider,
                                                        Provider<PlayerNotificationBuilder> notificationFactoryProvider,
                                                        Provider<StreamCache> streamCacheProvider)
    {
        return new PlayerServiceMembersInjector(radioServiceProvider, playerStateProvider,
            networkCheckerProvider,
            appDataStoreProvider,
            notificationFactoryProvider,
            streamCacheProvider);
    }

    @Override
    public void injectMembers(PlayerService instance)
    {
        // Throws before any field is written, so a null target never receives a partial injection.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order from the matching provider; if a provider throws,
        // the fields after it stay unset.
        instance.radioService = radioServiceProvider.get();
        instance.playerState = playerStateProvider.get();
        instance.networkChecker = networkCheckerProvider.get();
        instance.appDataStore = appDataStoreProvider.get();
        instance.notificationFactory = notificationFactoryProvider.get();
        instance.streamCache = streamCacheProvider.get();
    }

}
