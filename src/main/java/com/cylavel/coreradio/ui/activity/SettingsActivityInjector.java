package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.util2.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the single analytics field of SettingsActivity from one provider held since construction.
 * create builds the same injector, and a null activity throws before the provider is read.
 */
public final class SettingsActivityInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AnalyticsTracker> analyticsTracker;

  /**
   * The assert checks for a null provider only when assertions are enabled.
   */
  public SettingsActivityInjector(Provider<AnalyticsTracker> analyticsTracker) {
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
  }

  public static MembersInjector<SettingsActivity> create(Provider<AnalyticsTracker> analyticsTracker) {
    return new SettingsActivityInjector(analyticsTracker);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsTracker.get();
  }
}
