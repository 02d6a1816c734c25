/*
 * Builds the sleep timer, alarm clock and settings screens on Robolectric, drives their views, and
 * checks what they leave behind: alarms in the shadow AlarmManager, values in PreferencesStore,
 * toasts, titles and started intents. The sleep timer is stored as an absolute stop time in
 * milliseconds, with 0 for none, so tests can seed it directly and reopen the screen to see the
 * countdown resume or end. fireAlarm replays the alarm path in full: the broadcast starts
 * AlarmClockWakefulService, which is then run in place and must release its wake lock. The alarm
 * tests then read what that run started, through Robo.nextPlayerIntent.
 */
package com.cylavel.coreradio;

import static com.cylavel.coreradio.Robo.module;
import static com.cylavel.coreradio.Robo.nextPlayerIntent;
import static com.cylavel.coreradio.Robo.radio;
import static com.cylavel.coreradio.Robo.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylavel.coreradio.domain.AlarmRadio;
import com.cylavel.coreradio.receiver.AlarmClockWakefulReceiver;
import com.cylavel.coreradio.receiver.SleepTimerReceiver;
import com.cylavel.coreradio.service.AlarmClockWakefulService;
import com.cylavel.coreradio.ui.activity.AlarmClockActivity;
import com.cylavel.coreradio.ui.activity.SettingsActivity;
import com.cylavel.coreradio.ui.activity.SleepTimerActivity;
import com.cylavel.coreradio.util2.PreferencesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Reads scheduled alarms through Robolectric's shadow of the app's own AlarmManager.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) Robo.app().getSystemService(Context.ALARM_SERVICE));
    }

    private String receiverOf(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The class name of the component that the alarm's PendingIntent targets, which tells
        // which receiver the alarm will wake.
        return shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void sleepTimerSetsAnExactAlarmCountsDownAndStops() throws Exception {
        SleepTimerActivity timer = Robolectric.buildActivity(SleepTimerActivity.class).setup().get();
        ListView list = timer.findViewById(R.id.sleep_timer_list_view);
        // The list shows the sleep_timer_entries array in order; the tests pick position 2, which
        // the trigger time below shows to be 30 minutes.
        assertEquals(Arrays.asList(timer.getResources().getStringArray(R.array.sleep_timer_entries)).get(2), list.getAdapter().getItem(2));
        assertEquals("Sleep timer", timer.getTitle().toString());

        long before = System.currentTimeMillis();
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // A window length of 0 marks an exact alarm, not an inexact one the system may move.
        assertEquals(0, alarm.getWindowLengthMs());
        // The trigger must land within 5 s of 30 × 60000 ms after the click, which allows for the
        // time the click itself takes.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - before - 30 * 60000) < 5000);
        assertEquals(SleepTimerReceiver.class.getName(), receiverOf(alarm));
        assertEquals("The radio will stop in 30 minutes", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One idle second takes the title from 00:30:00 to 00:29:59, or to 00:29:58 when the click
        // fell just before a tick.
        assertTrue(timer.getTitle().toString(), timer.getTitle().toString().matches("00:29:5[89]"));
        assertEquals(android.view.View.VISIBLE, timer.findViewById(R.id.sleep_timer_stop_button).getVisibility());

        timer.findViewById(R.id.sleep_timer_stop_button).performClick();
        // Stop must cancel the alarm, store 0, restore the plain title and hide the button.
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(0L, (long) module().providePreferencesStore().getSleepTimerMillis());
        assertEquals("Sleep timer", timer.getTitle().toString());
        assertEquals(android.view.View.GONE, timer.findViewById(R.id.sleep_timer_stop_button).getVisibility());
    }

    @Test
    public void reopeningTheSleepTimerResumesTheOneCountdownThatStopEnds() {
        // 3725000 ms is 1 h 2 min 5 s, so the title reads 01:02:05, or 01:02:04 when a second
        // passes during setup.
        module().providePreferencesStore().setSleepTimerMillis(System.currentTimeMillis() + 3725000L);
        ActivityController<SleepTimerActivity> closed = Robolectric.buildActivity(SleepTimerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed.get().getTitle().toString(), closed.get().getTitle().toString().matches("01:02:0[45]"));
        // The first screen is torn down before a second one opens. After stop on the second,
        // idling 3 s checks that no countdown writes a time back and the stored 0 holds.
        closed.pause().stop().destroy();

        SleepTimerActivity timer = Robolectric.buildActivity(SleepTimerActivity.class).setup().get();
        timer.findViewById(R.id.sleep_timer_stop_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0L, (long) module().providePreferencesStore().getSleepTimerMillis());
        assertEquals("Sleep timer", timer.getTitle().toString());
    }

    @Test
    public void theSleepTimerCountsToItsStopTimeWhileNoScreenRunsAndEndsThere() throws Exception {
        ActivityController<SleepTimerActivity> first = Robolectric.buildActivity(SleepTimerActivity.class).setup();
        ListView list = first.get().findViewById(R.id.sleep_timer_list_view);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        first.pause().stop().destroy();
        // The stop time is wall-clock, so a real 2.1 s sleep with no screen open must still count
        // down. 30:00 less 2.1 s gives 29:57, and the range down to 29:50 allows for a slow run.
        Thread.sleep(2100);
        SleepTimerActivity timer = Robolectric.buildActivity(SleepTimerActivity.class).setup().get();
        assertTrue(timer.getTitle().toString(), timer.getTitle().toString().matches("00:29:5[0-7]"));

        // A stop time 1 s in the past makes a new screen show no countdown and hide the stop
        // button.
        module().providePreferencesStore().setSleepTimerMillis(System.currentTimeMillis() - 1000);
        SleepTimerActivity ended = Robolectric.buildActivity(SleepTimerActivity.class).setup().get();
        assertEquals("Sleep timer", ended.getTitle().toString());
        assertEquals(android.view.View.GONE, ended.findViewById(R.id.sleep_timer_stop_button).getVisibility());
    }

    @Test
    public void aNewAlarmTakesItsTimeAndDaysAndIsSetForTheNextOccurrence() throws Exception {
        // Opened with a radio and no edit flag, the screen creates a new alarm and shows the
        // radio's name as its subtitle.
        Intent intent = new Intent(Robo.app(), AlarmClockActivity.class)
                .putExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO", radio(105));
        AlarmClockActivity alarmClock = Robolectric.buildActivity(AlarmClockActivity.class, intent).setup().get();
        assertEquals("New alarm", alarmClock.getSupportActionBar().getTitle().toString());
        assertEquals("Costa Noticias", alarmClock.getSupportActionBar().getSubtitle().toString());
        Calendar now = Calendar.getInstance();
        TextView time = alarmClock.findViewById(R.id.alarm_clock_time);
        // A new alarm defaults to the current hour and minute, shown as two-digit "HH : MM".
        assertEquals(String.format("%02d : %02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)), time.getText().toString());

        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The positive button applies the picked time; the idle lets the resulting update reach
        // the time view.
        picker.updateTime(7, 5);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07 : 05", time.getText().toString());

        // Turning on repeat shows the day checkboxes.
        alarmClock.findViewById(R.id.alarm_clock_repeat).performClick();
        assertEquals(android.view.View.VISIBLE, alarmClock.findViewById(R.id.alarm_clock_days).getVisibility());
        CheckedTextView monday = alarmClock.findViewById(R.id.alarm_clock_day_monday);
        assertEquals("Monday", monday.getText().toString());
        monday.performClick();
        alarmClock.findViewById(R.id.alarm_clock_day_friday).performClick();
        alarmClock.findViewById(R.id.alarm_clock_button_set_alarm).performClick();

        AlarmRadio saved = module().providePreferencesStore().getAlarmRadio();
        // Monday and Friday are saved as Calendar.MONDAY = 2 and Calendar.FRIDAY = 6.
        assertEquals(AlarmRadio.build(radio(105), 7, 5, true, Arrays.asList(2, 6)), saved);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmClockWakefulReceiver.class.getName(), receiverOf(alarm));
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        // The scheduled trigger falls at the picked 07:05 and lies in the future.
        assertEquals(7, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, trigger.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 24 * 3600 * 1000L);
        assertEquals("Alarm set", ShadowToast.getTextOfLatestToast());
        // Saving finishes the screen.
        assertTrue(alarmClock.isFinishing());
    }

    @Test
    public void editingShowsTheSavedAlarmAndRemoveClearsIt() {
        PreferencesStore store = module().providePreferencesStore();
        store.saveAlarmRadio(AlarmRadio.build(radio(101), 6, 30, false, Collections.<Integer>emptyList()));
        // A false value for this extra opens the saved alarm for editing instead of creating one.
        Intent edit = new Intent(Robo.app(), AlarmClockActivity.class).putExtra("com.coreradio.INTENT_NEW_ALARM_CLOCK", false);
        AlarmClockActivity alarmClock = Robolectric.buildActivity(AlarmClockActivity.class, edit).setup().get();
        assertEquals("Edit alarm", alarmClock.getSupportActionBar().getTitle().toString());
        assertEquals("06 : 30", ((TextView) alarmClock.findViewById(R.id.alarm_clock_time)).getText().toString());
        // A saved alarm without repeat keeps the day checkboxes hidden.
        assertEquals(android.view.View.GONE, alarmClock.findViewById(R.id.alarm_clock_days).getVisibility());

        // Saving an unchanged alarm finishes the screen too, so a fresh screen is built for the
        // removal.
        alarmClock.findViewById(R.id.alarm_clock_button_set_alarm).performClick();
        assertTrue(alarmClock.isFinishing());
        alarmClock = Robolectric.buildActivity(AlarmClockActivity.class, edit).setup().get();
        alarmClock.findViewById(R.id.alarm_clock_button_remove_alarm).performClick();
        assertNull(store.getAlarmRadio());
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals("Alarm removed", ShadowToast.getTextOfLatestToast());
        assertTrue(alarmClock.isFinishing());

        // With no extras and nothing saved, remove leaves the screen open, while the edit intent
        // finishes the screen at once when nothing is saved.
        AlarmClockActivity nothingSaved = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
        nothingSaved.findViewById(R.id.alarm_clock_button_remove_alarm).performClick();
        assertFalse(nothingSaved.isFinishing());
        assertTrue(Robolectric.buildActivity(AlarmClockActivity.class, edit).setup().get().isFinishing());
    }

    private void fireAlarm() {
        Robo.app().sendBroadcast(module().provideIntentFactory().alarmClockReceiverIntent());
        // The idle lets the receiver run, and the receiver starts the wakeful service checked
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(Robo.app()).getNextStartedService();
        assertEquals(AlarmClockWakefulService.class.getName(), started.getComponent().getClassName());
        // The service is built with the started intent, and its intent is handled synchronously.
        // Any player intent it starts can then be read right after this returns.
        Robolectric.buildIntentService(AlarmClockWakefulService.class, started).create().handleIntent();
        // The latest wake lock must be released once the service has handled the intent.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aRepeatingAlarmStartsTheRadioOnItsDaysAndBooksTheNextDay() {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the day numbers that
        // AlarmRadio stores.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        PreferencesStore store = module().providePreferencesStore();
        store.saveAlarmRadio(AlarmRadio.build(radio(107), 7, 0, true, Collections.singletonList(today)));
        fireAlarm();
        Intent play = nextPlayerIntent();
        assertEquals("PLAYER_STATE.PLAY", play.getAction());
        assertEquals(radio(107), play.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
        ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmClockWakefulReceiver.class.getName(), receiverOf(next));
        // The next booking is exactly 07:00:00.000 one day on; the expected value is built field
        // by field so it matches to the millisecond.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, 7);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.getTimeInMillis(), next.getTriggerAtMs());

        // today % 7 + 1 is tomorrow's number, for example Saturday 7 gives 1 for Sunday and
        // Wednesday 4 gives 5. The alarm then fires on a day not in its list and starts nothing.
        store.saveAlarmRadio(AlarmRadio.build(radio(107), 7, 0, true, Collections.singletonList(today % 7 + 1)));
        fireAlarm();
        assertNull(nextPlayerIntent());

        // With a radio already saved as playing, the alarm starts nothing, yet the repeating alarm
        // stays stored.
        module().providePlayerStateStore().saveState(101L, "PLAYER_STATE.PLAY");
        store.saveAlarmRadio(AlarmRadio.build(radio(107), 7, 0, true, Collections.singletonList(today)));
        fireAlarm();
        assertNull(nextPlayerIntent());
        assertTrue(store.getAlarmRadio().isRepeat());
    }

    @Test
    public void aOneTimeAlarmStartsOnceAndIsCleared() {
        PreferencesStore store = module().providePreferencesStore();
        store.saveAlarmRadio(AlarmRadio.build(radio(106), 7, 0, false, Collections.<Integer>emptyList()));
        fireAlarm();
        assertEquals(radio(106), nextPlayerIntent().getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
        // A one-time alarm is removed from the store after it plays, so a second firing starts no
        // player.
        assertNull(store.getAlarmRadio());

        fireAlarm();
        assertNull(nextPlayerIntent());
    }

    @Test
    public void settingsShowThePreferencesThatThePreferencesStoreReads() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content_settings);
        PreferencesStore store = module().providePreferencesStore();
        CheckBoxPreference unplug = (CheckBoxPreference) fragment.findPreference("preference_unplug_headphones");
        CheckBoxPreference wifi = (CheckBoxPreference) fragment.findPreference("preference_wifi");
        CheckBoxPreference quickPlay = (CheckBoxPreference) fragment.findPreference("preference_quick_play");
        // The defaults are unplug pausing on, Wi-Fi only off and quick play off.
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(unplug.isChecked(), wifi.isChecked(), quickPlay.isChecked()));

        // Checking a box writes its key to the default shared preferences, which PreferencesStore
        // reads right away.
        unplug.setChecked(false);
        wifi.setChecked(true);
        quickPlay.setChecked(true);
        assertEquals(Arrays.asList(false, true, true),
                Arrays.asList(store.isUnplugHeadphonesEnabled(), store.isWifiOnly(), store.isQuickPlayEnabled()));

        Preference privacy = fragment.findPreference("preference_privacy_policy");
        // The click listener is called directly, and it must start ACTION_VIEW on the
        // url_privacy_policy string.
        privacy.getOnPreferenceClickListener().onPreferenceClick(privacy);
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(settings.getString(R.string.url_privacy_policy), policy.getDataString());

        // The home button in the action bar finishes the screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
