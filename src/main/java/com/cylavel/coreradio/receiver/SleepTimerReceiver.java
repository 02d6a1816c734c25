package com.cylavel.coreradio.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.util2.PreferencesStore;

/**
 * When its broadcast arrives, asks the player to stop and then clears the stored sleep timer.
 */
public class SleepTimerReceiver extends PlayerActionReceiver {

    private static final String TAG = SleepTimerReceiver.class.getSimpleName();

    PreferencesStore preferencesStore;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ((App)context.getApplicationContext()).getComponent().inject(this);

        Log.i(TAG, "SleepTimerReceiver triggered stop any PlayerService");
        stop(context);
        // The timer is cleared even if stop sent nothing because no radio was playing.
        preferencesStore.clearSleepTimer();
    }
}
