/*
 * Copies one object from each of three providers into AlarmClockActivity fields. The providers are
 * stored once, by the constructor or by create, and every injectMembers call asks each provider
 * again.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PreferencesStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of AlarmClockActivity.
 */
public final class AlarmClockActivityInjector implements MembersInjector<AlarmClockActivity> {
  private final Provider<PreferencesStore> alarmStore;
  private final Provider<IntentFactory> intentFactory;
  private final Provider<AnalyticsTracker> analyticsTracker;

  public AlarmClockActivityInjector(Provider<PreferencesStore> alarmStore,
      Provider<IntentFactory> intentFactory,
      Provider<AnalyticsTracker> analyticsTracker) {
    // The asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // silently and fails with a NullPointerException at its first get() call.
    assert alarmStore != null;
    this.alarmStore = alarmStore;
    assert intentFactory != null;
    this.intentFactory = intentFactory;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
  }

  public static MembersInjector<AlarmClockActivity> create(
      Provider<PreferencesStore> alarmStore,
      Provider<IntentFactory> intentFactory,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new AlarmClockActivityInjector(alarmStore, intentFactory, analyticsTracker);
  }

  @Override
  public void injectMembers(AlarmClockActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if one provider's get() throws, the fields before it stay
    // set and the rest keep their old values.
    instance.alarmStore = alarmStore.get();
    instance.intentFactory = intentFactory.get();
    instance.analytics = analyticsTracker.get();
  }
}
