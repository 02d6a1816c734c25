/*
 * Reacts to connectivity broadcasts for the last active radio. A disconnect while it plays, or
 * while it is already stopped for lack of connection, sends the no-connection stop and records
 * when the connection was lost. A reconnection within a minute of that loss looks the radio up and
 * restarts the player service. The state stored in PlayerStateStore gates both branches, and the
 * lost-connection timestamp in PreferencesStore links the disconnect broadcast to the later
 * reconnect. All four fields are filled by the app component at the start of each onReceive.
 */
package com.cylavel.coreradio.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.R;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.repository.RadioRepository;

import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public class NetworkChangeReceiver extends PlayerActionReceiver {

    private static final String TAG = NetworkChangeReceiver.class.getSimpleName();

    /**
     * These fields are assigned by NetworkChangeReceiverMembersInjector when onReceive injects the
     * receiver.
     */
    IntentFactory intentFactory;
    RadioRepository radioRepository;
    PreferencesStore preferencesStore;
    PlayerStateStore activeRadioStore;

    @Override
    public void onReceive(final Context context, Intent intent) {
        ((App)context.getApplicationContext()).getComponent().inject(this);

        Bundle extras = intent.getExtras();
        // Broadcasts without a networkInfo extra are ignored.
        if (extras == null || !extras.containsKey("networkInfo")) {
            return;
        }
        NetworkInfo networkInfo = (NetworkInfo) extras.get("networkInfo");
        if (networkInfo == null) {
            Log.e(TAG, "Connect fetch NetworkInfo, discarding the message...");
            return;
        }

        Long activeRadioId = activeRadioStore.getLastRadioId();
        // An id of 0 means no radio is active.
        if (activeRadioId == 0) {
            Log.d(TAG, "No active radio found, discarding the message...");
            return;
        }

        String lastActiveState = activeRadioStore.getStateForRadio(activeRadioId);
        // Only PLAY or STOP_NO_CONNECTION continue; paused or stopped radios are never resumed or
        // stopped here.
        if (!(lastActiveState.equals("PLAYER_STATE.PLAY")
                || (lastActiveState.equals("PLAYER_STATE.STOP_NO_CONNECTION")))) {
            Log.d(TAG, "Active radios does not contains state PLAY or STOP_NO_CONNECTION,"
                    + " discarding message...");
            return;
        }

        // If the state is already STOP_NO_CONNECTION, stopNoConnection sends nothing because
        // sendAction requires PLAY, but the toast still shows and the timestamp still moves
        // forward.
        if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
            Log.d(TAG, "Network was disconnected stopping the Player Service...");
            Toast.makeText(
                context,
                context.getString(R.string.message_error_internet_connection_dropped),
                Toast.LENGTH_SHORT
            ).show();
            stopNoConnection(context);
            preferencesStore.markLostConnectionTimestamp();
            return;
        }

        // Other network states, and CONNECTED while still in PLAY, fall through and do nothing.
        if (networkInfo.getState() == NetworkInfo.State.CONNECTED
                && lastActiveState.equals("PLAYER_STATE.STOP_NO_CONNECTION")) {
            // The Wi-Fi-only preference blocks a resume only on non-Wi-Fi networks.
            if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                if (preferencesStore.isWifiOnly()) {
                    Log.d(TAG, "Network was connected but we only stream over WIFI, so discarding message...");
                    return;
                }
            }
            long lostConnectionTimestamp = preferencesStore.getLostConnectionTimestamp();
            // Example: loss at t and reconnect at t + 45000 ms resumes; at t + 90000 ms it is
            // dropped. A timestamp of 0 sets no time limit.
            if (lostConnectionTimestamp != 0
                    && System.currentTimeMillis() - lostConnectionTimestamp > 60000) {
                Log.d(TAG, "The restore connection time is too big, so discarding message...");
                return;
            }

            // The lookup and the callback both run on new threads, so startService is called off
            // the receiver's thread.
            radioRepository.getById(activeRadioId).toSingle()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new SingleSubscriber<Radio>() {
                        @Override
                        public void onSuccess(Radio radio) {
                            Intent intent = intentFactory.playerServiceIntent(radio);
                            context.startService(intent);
                        }

                        // A failed lookup is logged and starts nothing, so the player stays stopped.
                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Cannot find the radio to resume", e);
                        }
                    });
        }
    }
}
