package com.cylavel.coreradio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.service.PlayerService;

/**
 * Base receiver whose own onReceive does nothing. Subclasses call stop, stopNoConnection or pause,
 * and each of these sends an action string to PlayerService through sendAction. sendAction reads
 * the last radio id and its state from a new PlayerStateStore and starts the service only when a
 * radio is active and in the PLAY state.
 */
public class PlayerActionReceiver extends BroadcastReceiver {

    private static final String TAG = PlayerActionReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    protected void stop(Context context) {
        sendAction(context, "PLAYER_STATE.STOP");
    }

    protected void stopNoConnection(Context context) {
        sendAction(context, "PLAYER_STATE.STOP_NO_CONNECTION");
    }

    protected void pause(Context context) {
        sendAction(context, "PLAYER_STATE.PAUSE");
    }

    private void sendAction(Context context, String playerServiceAction) {
        // A new store is built from the context each time, not injected like the subclasses'
        // fields.
        PlayerStateStore activeRadiosStore = new PlayerStateStore(context);

        Long activeRadioId = activeRadiosStore.getLastRadioId();
        // 0 stands for no active radio, as in NetworkChangeReceiver.
        if (activeRadioId == 0) {
            Log.d(TAG, "Not active radio running, discarding the message");
            return;
        }

        String lastActiveState = activeRadiosStore.getStateForRadio(activeRadioId);
        // Only PLAY passes, so stop and pause on a paused or stopped radio send nothing.
        if (!lastActiveState.equals("PLAYER_STATE.PLAY")) {
            Log.d(TAG, "Active radio is not playing, discarding the message");
            return;
        }

        Intent serviceIntent = new Intent(context, PlayerService.class);
        // The action string tells PlayerService which transition to perform.
        serviceIntent.setAction(playerServiceAction);
        context.startService(serviceIntent);
    }
}
