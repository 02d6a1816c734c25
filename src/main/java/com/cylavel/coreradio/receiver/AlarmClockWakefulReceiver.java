package com.cylavel.coreradio.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.b.h;

import com.cylavel.coreradio.service.AlarmClockWakefulService;

public class AlarmClockWakefulReceiver extends h {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, AlarmClockWakefulService.class);
        // Every broadcast starts AlarmClockWakefulService through the inherited a; extras of the
        // incoming intent are not forwarded.
        a(context, serviceIntent);
    }
}
