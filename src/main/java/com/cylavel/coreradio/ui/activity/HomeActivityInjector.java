/*
 * Fills six HomeActivity fields from six providers held since construction. create is a static
 * factory that builds the same injector as the constructor, and injectMembers reads each provider
 * again on every call.
 */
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
 * Sets six HomeActivity fields from their providers.
 */
public final class HomeActivityInjector implements MembersInjector<HomeActivity> {
  /**
   * Provider order here matches the constructor parameters and the assignment order in
   * injectMembers. The six provider types are all distinct, so swapping two constructor arguments
   * fails to compile.
   */
  private final Provider<AnalyticsTracker> analyticsTracker;
  private final Provider<RadioService> radioService;
  private final Provider<PlayerStateStore> playbackStore;
  private final Provider<PreferencesStore> sortStore;
  private final Provider<NetworkHelper> networkHelper;
  private final Provider<IntentFactory> intentFactory;

  public HomeActivityInjector(Provider<AnalyticsTracker> analyticsTracker,
      Provider<RadioService> radioService,
      Provider<PlayerStateStore> playbackStore,
      Provider<PreferencesStore> sortStore,
      Provider<NetworkHelper> networkHelper,
      Provider<IntentFactory> intentFactory) {
    // Without assertions enabled these checks are skipped, and a null provider is only noticed
    // when injectMembers calls get() on it.
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert radioService != null;
    this.radioService = radioService;
    assert playbackStore != null;
    this.playbackStore = playbackStore;
    assert sortStore != null;
    this.sortStore = sortStore;
    assert networkHelper != null;
    this.networkHelper = networkHelper;
    assert intentFactory != null;
    this.intentFactory = intentFactory;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<RadioService> radioService,
      Provider<PlayerStateStore> playbackStore,
      Provider<PreferencesStore> sortStore,
      Provider<NetworkHelper> networkHelper,
      Provider<IntentFactory> intentFactory) {
    return new HomeActivityInjector(analyticsTracker, radioService, playbackStore, sortStore, networkHelper, intentFactory);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The null check comes before any get() call, so a null target queries no provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The analyticsTracker provider fills the field named analytics; the other five fields share
    // their provider's name.
    instance.analytics = analyticsTracker.get();
    instance.radioService = radioService.get();
    instance.playbackStore = playbackStore.get();
    instance.sortStore = sortStore.get();
    instance.networkHelper = networkHelper.get();
    instance.intentFactory = intentFactory.get();
  }
}
