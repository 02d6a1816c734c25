package com.cylavel.coreradio.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.cylavel.coreradio.service.AlarmClockWakefulService;

public class AlarmClockWakefulReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, AlarmClockWakefulService.class);
        // Every broadcast starts AlarmClockWakefulService through the inherited startWakefulService; extras of the
        // incoming intent are not forwarded.
        startWakefulService(context, serviceIntent);
    }
}
