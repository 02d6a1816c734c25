package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.domain.service.RadioService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets six HomeActivity fields from their providers. Names differ: sleepTimer fills sortStore,
 * settingsStore fills playbackStore and playerController fills configStore.
 */
public final class HomeActivityInjector implements MembersInjector<HomeActivity> {
  private final Provider<AnalyticsTracker> analyticsTracker;
  private final Provider<RadioService> radioService;
  private final Provider<PlayerStateStore> settingsStore;
  private final Provider<PreferencesStore> sleepTimer;
  private final Provider<NetworkHelper> playerController;
  private final Provider<IntentFactory> alarmIntentFactory;

  public HomeActivityInjector(Provider<AnalyticsTracker> analyticsTracker,
      Provider<RadioService> radioService,
      Provider<PlayerStateStore> settingsStore,
      Provider<PreferencesStore> sleepTimer,
      Provider<NetworkHelper> playerController,
      Provider<IntentFactory> alarmIntentFactory) {
    // Asserts check only when assertions are enabled. Without them a null provider is stored and
    // throws NullPointerException on the first injectMembers.
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert radioService != null;
    this.radioService = radioService;
    assert settingsStore != null;
    this.settingsStore = settingsStore;
    assert sleepTimer != null;
    this.sleepTimer = sleepTimer;
    assert playerController != null;
    this.playerController = playerController;
    assert alarmIntentFactory != null;
    this.alarmIntentFactory = alarmIntentFactory;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<RadioService> radioService,
      Provider<PlayerStateStore> settingsStore,
      Provider<PreferencesStore> sleepTimer,
      Provider<NetworkHelper> playerController,
      Provider<IntentFactory> alarmIntentFactory) {
    return new HomeActivityInjector(analyticsTracker, radioService, settingsStore, sleepTimer, playerController, alarmIntentFactory);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so the provider's scope decides whether activities share
    // instances.
    instance.analytics = analyticsTracker.get();
    instance.radioService = radioService.get();
    instance.playbackStore = settingsStore.get();
    instance.sortStore = sleepTimer.get();
    instance.configStore = playerController.get();
    instance.intentFactory = alarmIntentFactory.get();
  }
}
