package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PreferencesStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns SleepTimerActivity's fields directly, so they must stay non-private in this package.
 * They must be set before that activity's onCreate uses them.
 */
public final class SleepTimerActivityInjector implements MembersInjector<SleepTimerActivity> {
  private final Provider<PreferencesStore> sleepTimer;
  private final Provider<IntentFactory> alarmIntentFactory;
  private final Provider<AnalyticsTracker> analyticsTracker;

  public SleepTimerActivityInjector(Provider<PreferencesStore> sleepTimer,
      Provider<IntentFactory> alarmIntentFactory,
      Provider<AnalyticsTracker> analyticsTracker) {
    // Asserts check only when assertions are enabled. Otherwise a null provider fails in
    // injectMembers.
    assert sleepTimer != null;
    this.sleepTimer = sleepTimer;
    assert alarmIntentFactory != null;
    this.alarmIntentFactory = alarmIntentFactory;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
  }

  public static MembersInjector<SleepTimerActivity> create(
      Provider<PreferencesStore> sleepTimer,
      Provider<IntentFactory> alarmIntentFactory,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new SleepTimerActivityInjector(sleepTimer, alarmIntentFactory, analyticsTracker);
  }

  @Override
  public void injectMembers(SleepTimerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sleepTimer = sleepTimer.get();
    instance.alarmIntentFactory = alarmIntentFactory.get();
    instance.analyticsTracker = analyticsTracker.get();
  }
}
