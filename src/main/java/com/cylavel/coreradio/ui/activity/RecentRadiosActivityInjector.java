/*
 * Fills five RecentRadiosActivity fields from providers kept since construction. create wraps the
 * constructor, and each injectMembers call reads every provider once, in the order the fields are
 * declared.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.ads.InterstitialAdManager;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.domain.service.RadioService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets five RecentRadiosActivity fields.
 */
public final class RecentRadiosActivityInjector implements MembersInjector<RecentRadiosActivity> {
  /**
   * No PreferencesStore or PlayerStateStore provider is held here. The five provider types are all
   * distinct, so a misordered constructor argument fails to compile.
   */
  private final Provider<IntentFactory> intentFactory;
  private final Provider<NetworkHelper> networkHelper;
  private final Provider<InterstitialAdManager> adManager;
  private final Provider<RadioService> radioService;
  private final Provider<AnalyticsTracker> analyticsTracker;

  public RecentRadiosActivityInjector(Provider<IntentFactory> intentFactory,
      Provider<NetworkHelper> networkHelper,
      Provider<InterstitialAdManager> adManager,
      Provider<RadioService> radioService,
      Provider<AnalyticsTracker> analyticsTracker) {
    // These asserts apply only with assertions enabled, so a null provider otherwise surfaces
    // later as a NullPointerException from get().
    assert intentFactory != null;
    this.intentFactory = intentFactory;
    assert networkHelper != null;
    this.networkHelper = networkHelper;
    assert adManager != null;
    this.adManager = adManager;
    assert radioService != null;
    this.radioService = radioService;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
  }

  public static MembersInjector<RecentRadiosActivity> create(
      Provider<IntentFactory> intentFactory,
      Provider<NetworkHelper> networkHelper,
      Provider<InterstitialAdManager> adManager,
      Provider<RadioService> radioService,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new RecentRadiosActivityInjector(intentFactory, networkHelper, adManager, radioService, analyticsTracker);
  }

  @Override
  public void injectMembers(RecentRadiosActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.intentFactory = intentFactory.get();
    instance.networkHelper = networkHelper.get();
    instance.adManager = adManager.get();
    instance.radioService = radioService.get();
    // The analyticsTracker provider fills the activity field named analytics.
    instance.analytics = analyticsTracker.get();
  }
}
