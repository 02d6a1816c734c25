package com.cylavel.coreradio.receiver;

import com.cylavel.coreradio.util2.PreferencesStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SleepTimerReceiver's preferencesStore field from a Dagger provider; the receiver triggers
 * this through the app component in onReceive.
 */
public final class SleepTimerReceiverMembersInjector implements MembersInjector<SleepTimerReceiver> {
  private final Provider<PreferencesStore> preferencesStoreProvider;

  public SleepTimerReceiverMembersInjector(Provider<PreferencesStore> preferencesStoreProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted.
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  public static MembersInjector<SleepTimerReceiver> create(Provider<PreferencesStore> preferencesStoreProvider) {  
    return new SleepTimerReceiverMembersInjector(preferencesStoreProvider);
  }

  @Override
  public void injectMembers(SleepTimerReceiver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // get() is called on each injection, so whether the store is shared depends on the provider.
      instance.preferencesStore = preferencesStoreProvider.get();
    }  
  }
}
