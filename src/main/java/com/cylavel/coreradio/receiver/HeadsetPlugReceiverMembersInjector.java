/*
 * Fills HeadsetPlugReceiver's preferencesStore field from a Dagger provider; the receiver starts
 * this injection through the app component in onReceive.
 */
package com.cylavel.coreradio.receiver;

import com.cylavel.coreradio.util2.PreferencesStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadsetPlugReceiverMembersInjector implements MembersInjector<HeadsetPlugReceiver> {
  private final Provider<PreferencesStore> preferencesStoreProvider;

  public HeadsetPlugReceiverMembersInjector(Provider<PreferencesStore> preferencesStoreProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted
    // here.
    assert preferencesStoreProvider != null;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  public static MembersInjector<HeadsetPlugReceiver> create(Provider<PreferencesStore> preferencesStoreProvider) {  
    return new HeadsetPlugReceiverMembersInjector(preferencesStoreProvider);
  }

  @Override
  public void injectMembers(HeadsetPlugReceiver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // get() is called on each injection, so whether instances are shared depends on the
      // provider.
      instance.preferencesStore = preferencesStoreProvider.get();
    }  
  }
}
