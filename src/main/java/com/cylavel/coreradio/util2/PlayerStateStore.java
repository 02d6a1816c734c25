/*
 * Persists the player's last radio id and its state in the default SharedPreferences, and posts
 * each accepted change on the default EventBus. Only one radio's state is kept. Saving for a radio
 * overwrites the previous radio's entry, and reads for any other id report UNKNOWN.
 */
package com.cylavel.coreradio.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.cylavel.coreradio.event.PlayerStateMessage;

public class PlayerStateStore {
    private static final String logTag = PlayerStateStore.class.getSimpleName();

    /**
     * Fallback used before any save. In that case getLastRadioId returns 0, and
     * getStateForRadio(0L) reads the state key, which falls back to UNKNOWN.
     */
    private static final Long defaultRadioId = 0L;

    private SharedPreferences preferences;

    public PlayerStateStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getStateForRadio(Long id) {
        long lastId = preferences.getLong("player.state.KEY_RADIO", defaultRadioId);
        String state = null;
        // lastId is a primitive, so id is unboxed and compared by value. A null id throws
        // NullPointerException here.
        if (lastId != id) {
            state = "PLAYER_STATE.UNKNOWN";
        } else {
            state = preferences.getString("player.state.KEY_RADIO_STATE", "PLAYER_STATE.UNKNOWN");
        }
        return state;
    }

    public Long getLastRadioId() {
        return preferences.getLong("player.state.KEY_RADIO", defaultRadioId);
    }

    public void saveState(Long radioId, String state) {
        String validState = null;
        // Unknown states are logged and dropped, so nothing is saved or posted. The three error
        // variants are all stored as plain ERROR.
        switch (state) {
            case "PLAYER_STATE.BUFFERING":
                validState = "PLAYER_STATE.BUFFERING";
                break;
            case "PLAYER_STATE.PLAY":
                validState = "PLAYER_STATE.PLAY";
                break;
            case "PLAYER_STATE.PAUSE":
                validState = "PLAYER_STATE.PAUSE";
                break;
            case "PLAYER_STATE.STOP":
                validState = "PLAYER_STATE.STOP";
                break;
            case "PLAYER_STATE.STOP_NO_CONNECTION":
                validState = "PLAYER_STATE.STOP_NO_CONNECTION";
                break;
            case "PLAYER_STATE.ERROR":
            case "PLAYER_STATE.ERROR_WIFI":
            case "PLAYER_STATE.ERROR_NETWORK":
                validState = "PLAYER_STATE.ERROR";
                break;
            default:
                Log.e(logTag, "Discarding unknown state " + state);
                return;
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("player.state.KEY_RADIO", radioId);
        edit.putString("player.state.KEY_RADIO_STATE", validState);
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so an
        // immediate getStateForRadio already sees the new values.
        edit.apply();

        // The message carries the state as it was passed in, not the stored value. For example,
        // ERROR_WIFI is posted as ERROR_WIFI even though ERROR is saved.
        PlayerStateMessage playerStateMessage = new PlayerStateMessage(state);
        org.greenrobot.eventbus.EventBus.getDefault().post(playerStateMessage);
    }
}
