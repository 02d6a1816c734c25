/*
 * Pauses playback when headphones are unplugged, but only while the user's unplug preference is
 * on. Dependencies are injected at the start of each onReceive, before the preference is read;
 * plug-in events and unknown states are only logged.
 */
package com.cylavel.coreradio.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.util2.PreferencesStore;

public class HeadsetPlugReceiver extends PlayerActionReceiver {

    private static final String TAG = HeadsetPlugReceiver.class.getSimpleName();

    PreferencesStore preferencesStore;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((App)context.getApplicationContext()).getComponent().inject(this);

        // The preference is checked before the action, so with it off every broadcast is ignored.
        if (!preferencesStore.isUnplugHeadphonesEnabled()) {
            Log.d(TAG, "User doesn't want to pause PlayerService when Headphones unplugged");
            return;
        }

        String action = intent.getAction();
        if (action.equals(android.content.Intent.ACTION_HEADSET_PLUG)) {
            // The extra reads as 0 for unplugged and 1 for plugged; -1 is the default used when it
            // is missing.
            int state = intent.getIntExtra("state", -1);

            if (state == 0) {
                Log.d(TAG, "Headset unplugged");
                // pause forwards the action only if the active radio is in the PLAY state.
                pause(context);
            } else if (state == 1) {
                Log.d(TAG, "Headset plugged");
            } else {
                Log.e(TAG, "Something wrong, received a headset plug event but no state attached");
            }
        }
    }
}
