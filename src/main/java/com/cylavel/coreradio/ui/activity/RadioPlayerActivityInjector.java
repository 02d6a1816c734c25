/*
 * Fills eight RadioPlayerActivity fields, from services and stores to an ad manager and a bitmap
 * blur helper, each taken from its own provider. The providers are fixed at construction, directly
 * or through create. Each injectMembers call takes one value from every provider, in the field
 * order below.
 */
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
 * Sets eight RadioPlayerActivity fields.
 */
public final class RadioPlayerActivityInjector implements MembersInjector<RadioPlayerActivity> {
  private final Provider<RadioService> radioService;
  private final Provider<PlayerStateStore> playerStateStore;
  private final Provider<InterstitialAdManager> adManager;
  private final Provider<AnalyticsTracker> analyticsTracker;
  private final Provider<NetworkHelper> networkHelper;
  private final Provider<IntentFactory> intentFactory;
  private final Provider<BitmapBlur> bitmapBlurrer;
  /**
   * The PreferencesStore provider is held as playbackPreferences here, while other injectors in
   * this package hold the same type as alarmStore, sortStore or preferencesStore. Its value lands
   * in the activity field of the same name.
   */
  private final Provider<PreferencesStore> playbackPreferences;

  public RadioPlayerActivityInjector(Provider<RadioService> radioService,
      Provider<PlayerStateStore> playerStateStore,
      Provider<InterstitialAdManager> adManager,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<NetworkHelper> networkHelper,
      Provider<IntentFactory> intentFactory,
      Provider<BitmapBlur> bitmapBlurrer,
      Provider<PreferencesStore> playbackPreferences) {
    // All eight parameters have distinct provider types, so a misordered argument fails to
    // compile. The asserts add null checks only when assertions are enabled.
    assert radioService != null;
    this.radioService = radioService;
    assert playerStateStore != null;
    this.playerStateStore = playerStateStore;
    assert adManager != null;
    this.adManager = adManager;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert networkHelper != null;
    this.networkHelper = networkHelper;
    assert intentFactory != null;
    this.intentFactory = intentFactory;
    assert bitmapBlurrer != null;
    this.bitmapBlurrer = bitmapBlurrer;
    assert playbackPreferences != null;
    this.playbackPreferences = playbackPreferences;
  }

  public static MembersInjector<RadioPlayerActivity> create(
      Provider<RadioService> radioService,
      Provider<PlayerStateStore> playerStateStore,
      Provider<InterstitialAdManager> adManager,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<NetworkHelper> networkHelper,
      Provider<IntentFactory> intentFactory,
      Provider<BitmapBlur> bitmapBlurrer,
      Provider<PreferencesStore> playbackPreferences) {
    return new RadioPlayerActivityInjector(radioService, playerStateStore, adManager, analyticsTracker, networkHelper, intentFactory, bitmapBlurrer, playbackPreferences);
  }

  @Override
  public void injectMembers(RadioPlayerActivity instance) {
    // This is thrown before any provider is queried, so no provider's get() runs for a null
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a get() throws partway through, fields assigned earlier in this list keep their new
    // values and later ones are left untouched.
    instance.radioService = radioService.get();
    instance.playerStateStore = playerStateStore.get();
    instance.adManager = adManager.get();
    // This is the only field whose name differs from its provider's: analyticsTracker fills
    // analytics.
    instance.analytics = analyticsTracker.get();
    instance.networkHelper = networkHelper.get();
    instance.intentFactory = intentFactory.get();
    instance.bitmapBlurrer = bitmapBlurrer.get();
    instance.playbackPreferences = playbackPreferences.get();
  }
}
