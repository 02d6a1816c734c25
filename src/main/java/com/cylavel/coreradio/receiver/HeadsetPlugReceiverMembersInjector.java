package com.cylavel.coreradio.receiver;

import com.cylavel.coreradio.util2.PreferencesStore;

/**
 * Sets the single PreferencesStore field of HeadsetPlugReceiver, which reads it only after inject
 * in onReceive.
 */
public final class HeadsetPlugReceiverMembersInjector implements a.a_2<HeadsetPlugReceiver> {
  private final b.a.a_2<PreferencesStore> playerControllerProvider;

  public HeadsetPlugReceiverMembersInjector(b.a.a_2<PreferencesStore> playerControllerProvider) {  
    assert playerControllerProvider != null;
    this.playerControllerProvider = playerControllerProvider;
  }

  public static a.a_2<HeadsetPlugReceiver> create(b.a.a_2<PreferencesStore> playerControllerProvider) {  
    return new HeadsetPlugReceiverMembersInjector(playerControllerProvider);
  }

  @Override
  public void a(HeadsetPlugReceiver instance) {  
    // A null instance throws; each call fetches a value from the provider again.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.playerController = playerControllerProvider.b();
    }  
  }
}
