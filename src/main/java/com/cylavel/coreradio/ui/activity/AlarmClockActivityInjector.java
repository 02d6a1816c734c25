package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PreferencesStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of AlarmClockActivity. The provider names differ from the target
 * fields (sleepTimer fills alarmStore), so the assignments below decide the pairing.
 */
public final class AlarmClockActivityInjector implements MembersInjector<AlarmClockActivity> {
  private final Provider<PreferencesStore> sleepTimer;
  private final Provider<IntentFactory> alarmIntentFactory;
  private final Provider<AnalyticsTracker> analyticsTracker;

  public AlarmClockActivityInjector(Provider<PreferencesStore> sleepTimer,
      Provider<IntentFactory> alarmIntentFactory,
      Provider<AnalyticsTracker> analyticsTracker) {
    // These asserts check only when assertions are enabled. Otherwise a null provider fails later
    // in injectMembers.
    assert sleepTimer != null;
    this.sleepTimer = sleepTimer;
    assert alarmIntentFactory != null;
    this.alarmIntentFactory = alarmIntentFactory;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
  }

  public static MembersInjector<AlarmClockActivity> create(
      Provider<PreferencesStore> sleepTimer,
      Provider<IntentFactory> alarmIntentFactory,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new AlarmClockActivityInjector(sleepTimer, alarmIntentFactory, analyticsTracker);
  }

  @Override
  public void injectMembers(AlarmClockActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.alarmStore = sleepTimer.get();
    instance.intentFactory = alarmIntentFactory.get();
    instance.analytics = analyticsTracker.get();
  }
}
