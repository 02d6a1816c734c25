/*
 * Handles an alarm trigger on the IntentService worker thread. It injects its dependencies, reads
 * the stored AlarmRadio and picks one of two paths. A repeating alarm re-arms itself for the same
 * time tomorrow and starts the radio only on the selected weekdays. A one-time alarm starts the
 * radio and then clears the stored alarm. Starting the radio sends a play intent to the player
 * service, unless PlayerStateStore already reports the last radio as playing, and the wakeful
 * intent is always handed back to the receiver at the end.
 */
package com.cylavel.coreradio.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.domain.AlarmRadio;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.receiver.AlarmClockWakefulReceiver;

import java.util.Calendar;

import javax.inject.Inject;

public class AlarmClockWakefulService extends IntentService
{
    private static final String logTag = AlarmClockWakefulService.class.getSimpleName();

    @Inject PreferencesStore alarmStore;
    @Inject PlayerStateStore playerState;
    @Inject IntentFactory intentFactory;

    private AlarmRadio alarmRadio;

    public AlarmClockWakefulService()
    {
        super(logTag);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        ((App) getApplication()).getComponent().inject(this);
        // Kept in a field so the handle and start helpers share the alarm read for this intent; it
        // is re-read from the store on every trigger, so a clear or edit made since the last
        // trigger takes effect.
        alarmRadio = alarmStore.getAlarmRadio();
        Log.i(logTag, "Alarm received : " + alarmRadio);
        // A missing alarm is only logged; nothing is rescheduled here, so no further trigger is
        // armed by this service.
        if (alarmRadio == null)
        {
            Log.e(logTag, "AlarmClockReceiver triggered with empty AlarmRadio discarding operation");
        }
        else if (alarmRadio.isRepeat()) handleRepeatingAlarm();
        else handleOneTimeAlarm();

        // Reached on every branch, the null one included, so the receiver's completion step runs
        // exactly once per handled intent.
        AlarmClockWakefulReceiver.completeWakefulIntent(intent);
    }

    private void handleRepeatingAlarm()
    {
        Calendar calendar = Calendar.getInstance();
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);

        // Re-armed before the weekday check, so a repeating alarm wakes every day and the day set
        // only decides whether the radio starts.
        rescheduleAlarmForTomorrow();

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the alarm's weekday set must
        // use that numbering to match.
        if (alarmRadio.getWeekDays().contains(weekday)) startRadioIfNotPlaying();
    }

    private void handleOneTimeAlarm()
    {
        startRadioIfNotPlaying();
        // Cleared after the start request, so a later trigger finds no alarm and takes the null
        // branch.
        alarmStore.clearAlarmRadio();
    }

    private void rescheduleAlarmForTomorrow()
    {
        // Set the alarm here.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // One day after the set time, not after now: fired at 07:00:03, the next trigger is
        // 07:00:00 tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, alarmRadio.getHourOfDay());
        calendar.set(Calendar.MINUTE, alarmRadio.getMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding to DAY_OF_MONTH rolls over month and year ends; set for 07:00 on the 31st of
        // December, the next trigger is 07:00 on the 1st of January.
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intentFactory.alarmClockReceiverIntent(), 0);

        Log.i(logTag, "Rescheduling alarm...");
        // Before KitKat, set fires at the given time; from KitKat on, set may be deferred and
        // batched, so setExact is used to keep the wake-up on the chosen minute.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
        else
        {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    private void startRadioIfNotPlaying()
    {
        Long lastRadioId = playerState.getLastRadioId();
        // An id of 0 counts as no last radio, so the player is started; otherwise the start is
        // skipped only when that radio's stored state is exactly PLAYER_STATE.PLAY.
        if (lastRadioId != 0L && playerState.getStateForRadio(lastRadioId).equals("PLAYER_STATE.PLAY"))
        {
            Log.e(logTag, "Error starting player, because radio " + lastRadioId + " is already playing");
        }
        else startService(intentFactory.playerServiceIntent(alarmRadio.getRadio()));
    }
}
