package com.cylavel.coreradio.receiver;

import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.domain.repository.RadioRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for NetworkChangeReceiver: it keeps one provider per injected field and,
 * in injectMembers, assigns each field from its own provider. The static create method does the
 * same as calling the constructor. A null receiver is refused with NullPointerException before any
 * field is set.
 */
public final class NetworkChangeReceiverMembersInjector implements MembersInjector<NetworkChangeReceiver> {
  /**
   * Each provider matches exactly one field of NetworkChangeReceiver with the same base name.
   */
  private final Provider<IntentFactory> intentFactoryProvider;
  private final Provider<RadioRepository> radioRepositoryProvider;
  private final Provider<PreferencesStore> preferencesStoreProvider;
  private final Provider<PlayerStateStore> activeRadioStoreProvider;

  public NetworkChangeReceiverMembersInjector(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<PreferencesStore> preferencesStoreProvider,
      Provider<PlayerStateStore> activeRadioStoreProvider) {  
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and fails only when get() is called.
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert radioRepositoryProvider != null;
    this.radioRepositoryProvider = radioRepositoryProvider;
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
    assert activeRadioStoreProvider != null;
    this.activeRadioStoreProvider = activeRadioStoreProvider;
  }

  public static MembersInjector<NetworkChangeReceiver> create(
      Provider<IntentFactory> intentFactoryProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<PreferencesStore> preferencesStoreProvider,
      Provider<PlayerStateStore> activeRadioStoreProvider) {  
    // create passes the providers straight to the constructor, in the same order as the
    // parameters.
    return new NetworkChangeReceiverMembersInjector(
        intentFactoryProvider, radioRepositoryProvider, preferencesStoreProvider, activeRadioStoreProvider);
  }

  @Override
  public void injectMembers(NetworkChangeReceiver instance) {  
    // The null check comes before any assignment, so a failed call leaves nothing half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Each injection calls get() on every provider again, so whether instances are shared depends
      // on the providers.
      instance.intentFactory = intentFactoryProvider.get();
      instance.radioRepository = radioRepositoryProvider.get();
      instance.preferencesStore = preferencesStoreProvider.get();
      instance.activeRadioStore = activeRadioStoreProvider.get();
    }  
  }
}
