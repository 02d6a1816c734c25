package com.cylavel.coreradio.receiver;

import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.domain.repository.RadioRepository;

/**
 * Fills the four package-private fields of NetworkChangeReceiver; the receiver reads them only
 * after inject at the start of onReceive.
 */
public final class NetworkChangeReceiverMembersInjector implements a.a_2<NetworkChangeReceiver> {
  private final b.a.a_2<IntentFactory> intentFactoryProvider;
  private final b.a.a_2<RadioRepository> radioRepositoryProvider;
  private final b.a.a_2<PreferencesStore> playerControllerProvider;
  private final b.a.a_2<PlayerStateStore> activeRadioStoreProvider;

  public NetworkChangeReceiverMembersInjector(
      b.a.a_2<IntentFactory> intentFactoryProvider,
      b.a.a_2<RadioRepository> radioRepositoryProvider,
      b.a.a_2<PreferencesStore> playerControllerProvider,
      b.a.a_2<PlayerStateStore> activeRadioStoreProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at injection.
    assert intentFactoryProvider != null;
    this.intentFactoryProvider = intentFactoryProvider;
    assert radioRepositoryProvider != null;
    this.radioRepositoryProvider = radioRepositoryProvider;
    assert playerControllerProvider != null;
    this.playerControllerProvider = playerControllerProvider;
    assert activeRadioStoreProvider != null;
    this.activeRadioStoreProvider = activeRadioStoreProvider;
  }

  public static a.a_2<NetworkChangeReceiver> create(
      b.a.a_2<IntentFactory> intentFactoryProvider,
      b.a.a_2<RadioRepository> radioRepositoryProvider,
      b.a.a_2<PreferencesStore> playerControllerProvider,
      b.a.a_2<PlayerStateStore> activeRadioStoreProvider) {  
    return new NetworkChangeReceiverMembersInjector(
        intentFactoryProvider, radioRepositoryProvider, playerControllerProvider, activeRadioStoreProvider);
  }

  @Override
  public void a(NetworkChangeReceiver instance) {  
    // A null instance throws instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Each injection calls b() on every provider again, so whether instances are shared depends
      // on the providers.
      instance.intentFactory = intentFactoryProvider.b();
      instance.radioRepository = radioRepositoryProvider.b();
      instance.playerController = playerControllerProvider.b();
      instance.activeRadioStore = activeRadioStoreProvider.b();
    }  
  }
}
