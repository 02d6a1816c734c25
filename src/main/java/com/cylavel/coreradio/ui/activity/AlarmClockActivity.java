/*
 * Lets the user choose a time, an optional repeat flag and weekdays for a radio alarm, stores that
 * choice as a single AlarmRadio in the preferences store, and schedules one RTC_WAKEUP broadcast
 * with AlarmManager. onCreate fills radio, hourOfDay and minute either from the launching intent
 * and the current time (new alarm) or from the stored AlarmRadio (edit), then wires the clicks.
 * Those three fields are shared by onCreate, onTimeSet and setAlarm. initAlarmManager runs last in
 * onCreate and builds the one PendingIntent that setAlarm and removeAlarm both schedule and
 * cancel. The weekdays are only saved with the alarm; setAlarm schedules just the next occurrence
 * of the chosen time of day.
 */
package com.cylavel.coreradio.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.Resources2;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.domain.AlarmRadio;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.util.StreamUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements OnTimeSetListener so the TimePickerDialog opened from the time text reports its
 * choice back to onTimeSet on this activity.
 */
public class AlarmClockActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {

    private static final String TAG                    = AlarmClockActivity.class.getSimpleName();

    /**
     * Holds the single saved AlarmRadio: read when editing, written by setAlarm, cleared by
     * removeAlarm.
     */
    @Inject      PreferencesStore alarmStore;
    @Inject          IntentFactory intentFactory;
    @Inject     AnalyticsTracker  analytics;

    private TextView timeText;

    private CheckedTextView repeatCheck;

    private LinearLayout daysLayout;

    private CheckedTextView sundayCheck;
    private CheckedTextView mondayCheck;
    private CheckedTextView tuesdayCheck;
    private CheckedTextView wednesdayCheck;
    private CheckedTextView thursdayCheck;
    private CheckedTextView fridayCheck;
    private CheckedTextView saturdayCheck;

    /**
     * Radio the alarm plays; may be null when a new alarm is opened without the radio extra, and
     * is then saved as null.
     */
    private Radio radio;
    /**
     * 0 to 23, as Calendar.HOUR_OF_DAY gives it; minute is 0 to 59.
     */
    private int hourOfDay;
    private int minute;

    private AlarmManager alarmManager;
    /**
     * Built once with request code 0 and flags 0, so every cancel here matches the broadcast
     * scheduled earlier, since AlarmManager matches alarms by an equal intent.
     */
    private PendingIntent alarmIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layouts.activity_alarm_clock);

        // Inject dependencies
        ((App) getApplication()).getComponent().inject(this);

        // Init GUI components
        timeText = (TextView) findViewById(Resources2.Ids.alarm_clock_time);
        repeatCheck = (CheckedTextView) findViewById(Resources2.Ids.alarm_clock_repeat);
        daysLayout = (LinearLayout) findViewById(Resources2.Ids.alarm_clock_days);
        sundayCheck = (CheckedTextView) findViewById(Resources2.Ids.alarm_clock_day_sunday);
        mondayCheck = (CheckedTextView) findViewById(Resources2.Ids.alarm_clock_day_monday);
        tuesdayCheck = (CheckedTextView) findViewById(Resources2.Ids.alarm_clock_day_tuesday);
        wednesdayCheck = (CheckedTextView) findViewById(Resources2.Ids.alarm_clock_day_wednesday);
        thursdayCheck = (CheckedTextView) findViewById(Resources2.Ids.alarm_clock_day_thursday);
        fridayCheck = (CheckedTextView) findViewById(Resources2.Ids.alarm_clock_day_friday);
        saturdayCheck = (CheckedTextView) findViewById(Resources2.Ids.alarm_clock_day_saturday);

        // Toolbar initialization
        Toolbar mToolbar = (Toolbar) findViewById(Resources2.Ids.toolbar);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // Configure a new alarm, or load the existing one
        boolean isNew = getIntent().getBooleanExtra("com.coreradio.INTENT_NEW_ALARM_CLOCK", true);
        if (isNew) {
            radio = getIntent().getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO");

            // Get current time for initialization
            Calendar c = Calendar.getInstance();
            hourOfDay = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);

            // Toolbar configuration
            getSupportActionBar().setTitle(getString(Resources2.Strings.alarm_clock_set_new_alarm));
            if (radio != null) {
                getSupportActionBar().setSubtitle(radio.getName());
            }
        } else {
            // Try to retrieve the Alarm saved previously
            AlarmRadio alarm = alarmStore.getAlarmRadio();
            // The store returns null when nothing has been saved, so editing needs a previous
            // setAlarm.
            if (alarm == null) {
                Log.e(TAG, "Cannot retrieve AlarmRadio, error initializing previous definition");
                // finish only schedules the close; onCreate keeps running below with hourOfDay and
                // minute still 0, so the listeners and the PendingIntent are still set up.
                finish();
            } else {
                // Update the initialization values
                radio = alarm.getRadio();
                hourOfDay = alarm.getHourOfDay();
                minute = alarm.getMinute();

                // Initialize repeat
                repeatCheck.setChecked(alarm.isRepeat());
                // The day row is shown only while repeat is on; the repeat listener below keeps
                // the same rule.
                if (!alarm.isRepeat()) {
                    daysLayout.setVisibility(View.GONE);
                } else {
                    daysLayout.setVisibility(View.VISIBLE);
                }

                // Initialize days selection value
                List<Integer> days = alarm.getWeekDays();
                sundayCheck.setChecked(days.contains(Calendar.SUNDAY));
                mondayCheck.setChecked(days.contains(Calendar.MONDAY));
                tuesdayCheck.setChecked(days.contains(Calendar.TUESDAY));
                wednesdayCheck.setChecked(days.contains(Calendar.WEDNESDAY));
                thursdayCheck.setChecked(days.contains(Calendar.THURSDAY));
                fridayCheck.setChecked(days.contains(Calendar.FRIDAY));
                saturdayCheck.setChecked(days.contains(Calendar.SATURDAY));

                // Toolbar configuration
                getSupportActionBar().setTitle(getString(Resources2.Strings.alarm_clock_edit_alarm));
                if (radio != null) {
                    getSupportActionBar().setSubtitle(radio.getName());
                }
            }
        }

        // For example 7 and 5 show as "07 : 05".
        timeText.setText(formatTime(hourOfDay, minute));
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current fields and uses a 24-hour clock only when the
                // system setting does; the chosen values arrive in onTimeSet.
                new TimePickerDialog(AlarmClockActivity.this, AlarmClockActivity.this, hourOfDay, minute, DateFormat.is24HourFormat(AlarmClockActivity.this)).show();
            }
        });

        repeatCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckedTextView does not change its checked state on click by itself, so each
                // listener here toggles it explicitly before reading it.
                repeatCheck.toggle();
                if (!repeatCheck.isChecked()) {
                    daysLayout.setVisibility(View.GONE);
                } else {
                    daysLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Week days initialization
        String[] weekDays = DateFormatSymbols.getInstance().getWeekdays();
        sundayCheck.setText(StreamUtils.capitalize(weekDays[Calendar.SUNDAY]));
        sundayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sundayCheck.toggle();
            }
        });

        mondayCheck.setText(StreamUtils.capitalize(weekDays[Calendar.MONDAY]));
        mondayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mondayCheck.toggle();
            }
        });

        tuesdayCheck.setText(StreamUtils.capitalize(weekDays[Calendar.TUESDAY]));
        tuesdayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuesdayCheck.toggle();
            }
        });

        wednesdayCheck.setText(StreamUtils.capitalize(weekDays[Calendar.WEDNESDAY]));
        wednesdayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wednesdayCheck.toggle();
            }
        });

        thursdayCheck.setText(StreamUtils.capitalize(weekDays[Calendar.THURSDAY]));
        thursdayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thursdayCheck.toggle();
            }
        });

        fridayCheck.setText(StreamUtils.capitalize(weekDays[Calendar.FRIDAY]));
        fridayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fridayCheck.toggle();
            }
        });

        saturdayCheck.setText(StreamUtils.capitalize(weekDays[Calendar.SATURDAY]));
        saturdayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saturdayCheck.toggle();
            }
        });

        // Activity buttons
        Button setAlarmButton = (Button) findViewById(Resources2.Ids.alarm_clock_button_set_alarm);
        setAlarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAlarm();
            }
        });

        Button removeAlarmButton = (Button) findViewById(Resources2.Ids.alarm_clock_button_remove_alarm);
        removeAlarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAlarm();
            }
        });

        // Alarm setup
        initAlarmManager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The home arrow simply closes this screen and returns to whichever activity opened it.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;

        timeText.setText(formatTime(this.hourOfDay, this.minute));
    }

    private void initAlarmManager() {
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // getBroadcast with the same intent and request code returns a PendingIntent that matches
        // any one created before, which lets cancel remove an alarm set from an earlier visit to
        // this screen.
        alarmIntent = PendingIntent.getBroadcast(this, 0, intentFactory.alarmClockReceiverIntent(), 0);
    }

    private void setAlarm() {
        // Cancel any alarm previously set in case it's updated
        alarmManager.cancel(alarmIntent);

        // Get repeat values
        boolean repeat = repeatCheck.isChecked();

        // Get weeks days selected
        List<Integer> days = new ArrayList<>();
        // With repeat off the empty list is saved, so stale day choices are not kept.
        if (repeat) {
            if (sundayCheck.isChecked()) days.add(Calendar.SUNDAY);
            if (mondayCheck.isChecked()) days.add(Calendar.MONDAY);
            if (tuesdayCheck.isChecked()) days.add(Calendar.TUESDAY);
            if (wednesdayCheck.isChecked()) days.add(Calendar.WEDNESDAY);
            if (thursdayCheck.isChecked()) days.add(Calendar.THURSDAY);
            if (fridayCheck.isChecked()) days.add(Calendar.FRIDAY);
            if (saturdayCheck.isChecked()) days.add(Calendar.SATURDAY);
        }

        // Save alarm
        AlarmRadio alarmRadio = AlarmRadio.build(radio, hourOfDay, minute, repeat, days);
        // The alarm is stored before scheduling, so it is saved even though the scheduling steps
        // below do not report failure.
        alarmStore.saveAlarmRadio(alarmRadio);

        // The chosen minute starts at second 0. Choosing the current minute therefore lands
        // before the check below and moves to tomorrow. For example, at 07:30:20 choosing 07:30
        // schedules 07:30:00 of the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // A time already passed today belongs to the next day
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            // Adding to DAY_OF_MONTH carries into the month and year, so 31 January becomes 1
            // February.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Log.i(TAG, "Setting alarm with current: " + System.currentTimeMillis() + ", future: " + calendar.getTimeInMillis());

        // Set alarm
        if (repeat) {
            analytics.trackEvent("Settings", "Alarm Clock - Repeated Selected");
        } else {
            analytics.trackEvent("Settings", "Alarm Clock - One Time Selected");
        }

        // Before KitKat set fires at the exact time; from KitKat on set may be delayed and batched
        // by the system, so setExact is used to keep the chosen minute.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
        }

        // Display a message for user and close activity
        Toast.makeText(this, getString(Resources2.Strings.alarm_clock_set_message), Toast.LENGTH_SHORT).show();
        finish();
    }

    private void removeAlarm() {
        // The store's return value decides the outcome; when it reports nothing saved, no alarm is
        // cancelled, the activity stays open and only a warning is logged.
        if (alarmStore.clearAlarmRadio()) {
            // Cancel pending intent
            alarmManager.cancel(alarmIntent);

            // Display a message for user and close activity
            Toast.makeText(this, getString(Resources2.Strings.alarm_clock_remove_message), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Log.w(TAG, "Trying to remove an alarm but nothing is registered, so discarding operation");
        }
    }

    /**
     * Pads both parts to two digits.
     */
    private String formatTime(int hour, int minute) {
        return String.format("%02d : %02d", hour, minute, Locale.getDefault());
    }

}
