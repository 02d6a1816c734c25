/*
 * Fills SleepTimerActivity's preferencesStore, intentFactory and analyticsTracker from three
 * providers held since construction, reading each again on every injectMembers call. The activity
 * uses analyticsTracker and intentFactory in onCreate right after its component inject call, and
 * it uses preferencesStore whenever the timer is set, cleared or refreshed. These fields must
 * therefore be filled before those steps run.
 */
package com.cylavel.coreradio.ui.activity;

import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PreferencesStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepTimerActivityInjector implements MembersInjector<SleepTimerActivity> {
  private final Provider<PreferencesStore> preferencesStore;
  private final Provider<IntentFactory> intentFactory;
  private final Provider<AnalyticsTracker> analyticsTracker;

  public SleepTimerActivityInjector(Provider<PreferencesStore> preferencesStore,
      Provider<IntentFactory> intentFactory,
      Provider<AnalyticsTracker> analyticsTracker) {
    assert preferencesStore != null;
    this.preferencesStore = preferencesStore;
    assert intentFactory != null;
    this.intentFactory = intentFactory;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
  }

  public static MembersInjector<SleepTimerActivity> create(
      Provider<PreferencesStore> preferencesStore,
      Provider<IntentFactory> intentFactory,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new SleepTimerActivityInjector(preferencesStore, intentFactory, analyticsTracker);
  }

  @Override
  public void injectMembers(SleepTimerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unlike the other five injectors, this one puts the tracker into a field named
    // analyticsTracker, matching the activity's own field.
    instance.preferencesStore = preferencesStore.get();
    instance.intentFactory = intentFactory.get();
    instance.analyticsTracker = analyticsTracker.get();
  }
}
