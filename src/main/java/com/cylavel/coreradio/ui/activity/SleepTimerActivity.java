package com.cylavel.coreradio.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.Resources2;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PreferencesStore;

import java.util.concurrent.TimeUnit;

/**
 * Lets the user pick a sleep delay from a list, schedules a broadcast alarm for it, and shows the
 * time left as a countdown in the title.
 */
public class SleepTimerActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = SleepTimerActivity.class.getSimpleName();
    PreferencesStore preferencesStore;
    IntentFactory intentFactory;

    AnalyticsTracker analyticsTracker;
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    private CountDownTimer countDownTimer;
    private Button stopButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Resources2.Layouts.activity_sleep_timer);
        ((App) getApplication()).getComponent().inject(this);
        analyticsTracker.trackScreenView("Sleep Timer Activity");

        Toolbar toolbar = (Toolbar) findViewById(Resources2.Ids.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);  // show back button in the ActionBar
        }

        // get the AlarmManager service in order that we can setup the alarm
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // alarmIntent is what will be broadcast when the Alarm timer runs out
        alarmIntent = PendingIntent.getBroadcast(
                this, 0, intentFactory.sleepTimerReceiverIntent(), 0);

        // array of sleep timer options is fed into the list view
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(Resources2.Arrays.sleep_timer_entries));
        ListView listView = (ListView) findViewById(Resources2.Ids.sleep_timer_list_view);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(this);

        // all we need is something to click so we can cancel the timer
        stopButton = (Button) findViewById(Resources2.Ids.sleep_timer_stop_button);
        stopButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Provide back button behaviour in the ActionBar
        boolean result;

        if (item.getItemId() == android.R.id.home) {
            // Close this activity if the home button is selected [go back]
            this.finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the countdown to the stored stop time each time the screen comes back.
        refreshTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown only updates this screen's title, so it stops with it; onResume restarts it.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        String[] entries = getResources().getStringArray(Resources2.Arrays.sleep_timer_entries);
        String[] values = getResources().getStringArray(Resources2.Arrays.sleep_timer_default_values);
        // values lines up with entries by position and holds minutes; a non-numeric value throws
        // NumberFormatException. For example, "30" gives 30 * 60 * 1000 = 1,800,000 ms.
        Long delay = Long.parseLong(values[pos]);
        long alarmMilliseconds = System.currentTimeMillis() + delay * 60 * 1000;
        // setExact only exists from API 19, and from that level set() may be delayed and batched,
        // so setExact keeps the stop time exact.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmMilliseconds, alarmIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmMilliseconds, alarmIntent);
        }
        Toast.makeText(this, String.format("%s %s", getString(Resources2.Strings.sleep_timer_message_stop_information), entries[pos]), Toast.LENGTH_SHORT).show();
        analyticsTracker.trackEvent("Settings", "Sleep Timer Selected", entries[pos]);

        // Stores the time the alarm fires, so refreshTimer counts down to it.
        preferencesStore.setSleepTimerMillis(alarmMilliseconds);
        refreshTimer();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resources2.Ids.sleep_timer_stop_button) {
            // Cancelling matches on the PendingIntent built in onCreate, with the same request
            // code and intent, so the alarm scheduled earlier is removed.
            alarmManager.cancel(alarmIntent);
            preferencesStore.clearSleepTimer();
            refreshTimer();
        }
    }

    /**
     * A stored stop time of 0, or one already passed, means no timer is running. Any running
     * countdown is cancelled first so that only one ever updates the title.
     */
    private void refreshTimer() {
        long millisLeft = preferencesStore.getSleepTimerMillis() - System.currentTimeMillis();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (millisLeft <= 0) {
            setTitle(getString(Resources2.Strings.sleep_timer));
            stopButton.setVisibility(View.GONE);
        } else {
            stopButton.setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(millisLeft, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits ms into hours, minutes and seconds; for example, 3,725,000 ms shows
                    // as 01:02:05.
                    setTitle(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }

                @Override
                public void onFinish() {
                    setTitle(getString(Resources2.Strings.sleep_timer));
                }
            }.start();
        }
    }
}
