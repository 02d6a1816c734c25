package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.ads.InterstitialAdManager;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.domain.service.RadioService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets five RecentRadiosActivity fields. The provider names differ from the targets: radioStore
 * fills adManager and playerController fills appConfig.
 */
public final class RecentRadiosActivityInjector implements MembersInjector<RecentRadiosActivity> {
  private final Provider<IntentFactory> alarmIntentFactory;
  private final Provider<NetworkHelper> playerController;
  private final Provider<InterstitialAdManager> radioStore;
  private final Provider<RadioService> radioService;
  private final Provider<AnalyticsTracker> analyticsTracker;

  public RecentRadiosActivityInjector(Provider<IntentFactory> alarmIntentFactory,
      Provider<NetworkHelper> playerController,
      Provider<InterstitialAdManager> radioStore,
      Provider<RadioService> radioService,
      Provider<AnalyticsTracker> analyticsTracker) {
    // Asserts check only when assertions are enabled. Otherwise a null provider is kept and fails
    // on first injection.
    assert alarmIntentFactory != null;
    this.alarmIntentFactory = alarmIntentFactory;
    assert playerController != null;
    this.playerController = playerController;
    assert radioStore != null;
    this.radioStore = radioStore;
    assert radioService != null;
    this.radioService = radioService;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
  }

  public static MembersInjector<RecentRadiosActivity> create(
      Provider<IntentFactory> alarmIntentFactory,
      Provider<NetworkHelper> playerController,
      Provider<InterstitialAdManager> radioStore,
      Provider<RadioService> radioService,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new RecentRadiosActivityInjector(alarmIntentFactory, playerController, radioStore, radioService, analyticsTracker);
  }

  @Override
  public void injectMembers(RecentRadiosActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so the provider scope decides whether instances are
    // shared.
    instance.intentFactory = alarmIntentFactory.get();
    instance.appConfig = playerController.get();
    instance.adManager = radioStore.get();
    instance.radioService = radioService.get();
    instance.analytics = analyticsTracker.get();
  }
}
