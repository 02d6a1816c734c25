/*
 * Reads and writes user settings and app bookkeeping values in the default SharedPreferences. Each
 * getter supplies its own default, used when the key is absent. The alarm radio is stored as a
 * single JSON string through the given Gson. Every write uses apply, so the change is queued to
 * disk but visible to later reads right away.
 */
package com.cylavel.coreradio.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cylavel.coreradio.domain.AlarmRadio;
import com.google.gson.Gson;

/**
 * Allows for retrieving stored values of preferences that can configure the application
 */
public class PreferencesStore {
    private final SharedPreferences preferences;
    private final Gson gson;

    public PreferencesStore(Context context, Gson gson) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.gson = gson;
    }

    public boolean isOrderListByPosition() {
        return preferences.getBoolean("PREF_ORDER_LIST_BY_POSITION", true);
    }

    /**
     * Reads with the same default of true, so the first toggle on a fresh install sets the flag to
     * false.
     */
    public void toggleOrderListByPosition() {
        boolean isPositionOrder = preferences.getBoolean("PREF_ORDER_LIST_BY_POSITION", true);
        preferences.edit().putBoolean("PREF_ORDER_LIST_BY_POSITION", !isPositionOrder).apply();
    }

    public boolean isUnplugHeadphonesEnabled() {
        return preferences.getBoolean("preference_unplug_headphones", true);
    }

    public boolean isWifiOnly() {
        return preferences.getBoolean("preference_wifi", false);
    }

    public boolean isQuickPlayEnabled() {
        return preferences.getBoolean("preference_quick_play", false);
    }

    public void clearSleepTimer() {
        // Writing 0 matches the value getSleepTimerMillis returns when the key is absent, so a
        // cleared timer and a never-set timer read the same.
        preferences.edit().putLong("preference_sleep_timer_millis_in_future", 0L).apply();
    }

    public void setSleepTimerMillis(Long sleepTimerMillis) {
        // A null argument is unboxed for putLong and throws NullPointerException.
        preferences.edit().putLong("preference_sleep_timer_millis_in_future", sleepTimerMillis).apply();
    }

    public Long getSleepTimerMillis() {
        return preferences.getLong("preference_sleep_timer_millis_in_future", 0L);
    }

    /**
     * Utility method we use to mark the exact timestamp when the Internet connection was lost.
     */
    public void markLostConnectionTimestamp() {
        // Wall-clock milliseconds since the epoch. A getLostConnectionTimestamp result of 0 means
        // no loss has been recorded.
        long timestamp = System.currentTimeMillis();
        preferences.edit().putLong("preference_last_timestamp_lost_connection", timestamp).apply();
    }

    public long getLostConnectionTimestamp() {
        return preferences.getLong("preference_last_timestamp_lost_connection", 0L);
    }

    public void saveAlarmRadio(AlarmRadio alarmRadio) {
        // Gson names JSON keys after AlarmRadio's fields, so renaming those fields stops older
        // saved values from reading back into them.
        String alarmRadioJson = gson.toJson(alarmRadio);
        preferences.edit().putString("preference_alarm_radio", alarmRadioJson).apply();
    }

    public AlarmRadio getAlarmRadio() {
        String alarmRadioJson = preferences.getString("preference_alarm_radio", null);
        if (alarmRadioJson != null) {
            // Returns null when no alarm radio was saved or after clearAlarmRadio.
            return gson.fromJson(alarmRadioJson, AlarmRadio.class);
        } else {
            return null;
        }
    }

    public boolean clearAlarmRadio() {
        if (preferences.getString("preference_alarm_radio", null) != null) {
            // Putting a null string removes the key, so getAlarmRadio then returns null. The
            // result reports whether anything was stored before the clear.
            preferences.edit().putString("preference_alarm_radio", null).apply();
            return true;
        } else {
            return false;
        }
    }
}
