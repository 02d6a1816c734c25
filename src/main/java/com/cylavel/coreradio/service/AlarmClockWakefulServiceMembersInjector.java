/*
 * Dagger members injector that fills the three @Inject fields of AlarmClockWakefulService from
 * providers. The service triggers it through the application component at the start of
 * onHandleIntent. Every injectMembers call takes a new get() from each provider, so whether
 * instances are shared is decided by the providers' scopes.
 */
package com.cylavel.coreradio.service;

import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmClockWakefulServiceMembersInjector implements MembersInjector<AlarmClockWakefulService>
{
    private final Provider<PreferencesStore> alarmStoreProvider;
    private final Provider<PlayerStateStore> playerStateProvider;
    private final Provider<IntentFactory> intentFactoryProvider;

    public AlarmClockWakefulServiceMembersInjector(Provider<PreferencesStore> alarmStoreProvider, Provider<PlayerStateStore> playerStateProvider, Provider<IntentFactory> intentFactoryProvider)
    {
        // Java asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails at get() during injection.
        assert alarmStoreProvider != null;
        this.alarmStoreProvider = alarmStoreProvider;
        assert playerStateProvider != null;
        this.playerStateProvider = playerStateProvider;
        assert intentFactoryProvider != null;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static MembersInjector<AlarmClockWakefulService> create(Provider<PreferencesStore> alarmStoreProvider, Provider<PlayerStateStore> playerStateProvider, Provider<IntentFactory> intentFactoryProvider)
    {
        return new AlarmClockWakefulServiceMembersInjector(alarmStoreProvider, playerStateProvider, intentFactoryProvider);
    }

    @Override
    public void injectMembers(AlarmClockWakefulService instance)
    {
        // Throws before any field is written, so a null target never receives a partial injection.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.alarmStore = alarmStoreProvider.get();
        instance.playerState = playerStateProvider.get();
        instance.intentFactory = intentFactoryProvider.get();
    }

}
