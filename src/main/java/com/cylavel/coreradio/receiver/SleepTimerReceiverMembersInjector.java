package com.cylavel.coreradio.receiver;

import com.cylavel.coreradio.util2.PreferencesStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the single PreferencesStore field of SleepTimerReceiver, which reads it only after inject
 * in onReceive.
 */
public final class SleepTimerReceiverMembersInjector implements MembersInjector<SleepTimerReceiver> {
  private final Provider<PreferencesStore> playerControllerProvider;

  public SleepTimerReceiverMembersInjector(Provider<PreferencesStore> playerControllerProvider) {  
    assert playerControllerProvider != null;
    this.playerControllerProvider = playerControllerProvider;
  }

  public static MembersInjector<SleepTimerReceiver> create(Provider<PreferencesStore> playerControllerProvider) {  
    return new SleepTimerReceiverMembersInjector(playerControllerProvider);
  }

  @Override
  public void injectMembers(SleepTimerReceiver instance) {  
    // A null instance throws; each call fetches a value from the provider again.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.playerController = playerControllerProvider.get();
    }  
  }
}
