package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.ads.InterstitialAdManager;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.BitmapBlur;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.domain.service.RadioService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets eight RadioPlayerActivity fields. Names differ from the targets: radioStore fills
 * adManager, playbackNotifier fills bitmapBlurrer, playerController fills appConfig and sleepTimer
 * fills playbackPreferences.
 */
public final class RadioPlayerActivityInjector implements MembersInjector<RadioPlayerActivity> {
  private final Provider<RadioService> radioService;
  private final Provider<PlayerStateStore> settingsStore;
  private final Provider<InterstitialAdManager> radioStore;
  private final Provider<AnalyticsTracker> analyticsTracker;
  private final Provider<NetworkHelper> playerController;
  private final Provider<IntentFactory> alarmIntentFactory;
  private final Provider<BitmapBlur> playbackNotifier;
  private final Provider<PreferencesStore> sleepTimer;

  public RadioPlayerActivityInjector(Provider<RadioService> radioService,
      Provider<PlayerStateStore> settingsStore,
      Provider<InterstitialAdManager> radioStore,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<NetworkHelper> playerController,
      Provider<IntentFactory> alarmIntentFactory,
      Provider<BitmapBlur> playbackNotifier,
      Provider<PreferencesStore> sleepTimer) {
    // Asserts check only when assertions are enabled. Otherwise a null provider fails with
    // NullPointerException inside injectMembers.
    assert radioService != null;
    this.radioService = radioService;
    assert settingsStore != null;
    this.settingsStore = settingsStore;
    assert radioStore != null;
    this.radioStore = radioStore;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert playerController != null;
    this.playerController = playerController;
    assert alarmIntentFactory != null;
    this.alarmIntentFactory = alarmIntentFactory;
    assert playbackNotifier != null;
    this.playbackNotifier = playbackNotifier;
    assert sleepTimer != null;
    this.sleepTimer = sleepTimer;
  }

  public static MembersInjector<RadioPlayerActivity> create(
      Provider<RadioService> radioService,
      Provider<PlayerStateStore> settingsStore,
      Provider<InterstitialAdManager> radioStore,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<NetworkHelper> playerController,
      Provider<IntentFactory> alarmIntentFactory,
      Provider<BitmapBlur> playbackNotifier,
      Provider<PreferencesStore> sleepTimer) {
    return new RadioPlayerActivityInjector(radioService, settingsStore, radioStore, analyticsTracker, playerController, alarmIntentFactory, playbackNotifier, sleepTimer);
  }

  @Override
  public void injectMembers(RadioPlayerActivity instance) {
    // Rejects null before any field is touched, so a failed call leaves no partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // No assignment reads another, so the order does not matter. Each get() runs per call, and the
    // provider scope decides sharing.
    instance.radioService = radioService.get();
    instance.playbackManager = settingsStore.get();
    instance.adManager = radioStore.get();
    instance.analytics = analyticsTracker.get();
    instance.appConfig = playerController.get();
    instance.intentFactory = alarmIntentFactory.get();
    instance.bitmapBlurrer = playbackNotifier.get();
    instance.playbackPreferences = sleepTimer.get();
  }
}
