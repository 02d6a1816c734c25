/*
 * Sends the broadcasts behind the app's headset, connectivity and sleep timer receivers on
 * Robolectric, then checks the intent each one starts toward PlayerService, along with any toast
 * or stored preference it leaves. Each test first saves a player state for a radio id through
 * PlayerStateStore, since the same broadcast starts a different intent, or none, depending on that
 * state. The broadcast helper runs the main looper once after sending, so the receiver has run
 * before the test reads Robo.nextPlayerIntent.
 */
package com.cylavel.coreradio;

import static com.cylavel.coreradio.Robo.module;
import static com.cylavel.coreradio.Robo.nextPlayerIntent;
import static com.cylavel.coreradio.Robo.radio;
import static com.cylavel.coreradio.Robo.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.cylavel.coreradio.util2.PlayerStateStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private PlayerStateStore states;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        states = module().providePlayerStateStore();
        preferences = PreferenceManager.getDefaultSharedPreferences(Robo.app());
    }

    private void broadcast(Intent intent) throws Exception {
        Robo.app().sendBroadcast(intent);
        // A condition that is already true makes waitUntil idle the main looper once and return,
        // which runs the delivered broadcast without waiting.
        waitUntil(() -> true);
    }

    private void unplug(int state) throws Exception {
        // The "state" extra of ACTION_HEADSET_PLUG is 0 for unplugged and 1 for plugged in.
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
    }

    private void network(NetworkInfo.State state, int type) throws Exception {
        // The detailed state follows the coarse one, and "networkInfo" is the key that
        // ConnectivityManager.EXTRA_NETWORK_INFO names.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info));
    }

    @Test
    public void unpluggingTheHeadsetPausesAPlayingRadioWhenTheSettingIsOn() throws Exception {
        states.saveState(101L, "PLAYER_STATE.PLAY");
        unplug(0);
        assertEquals("PLAYER_STATE.PAUSE", nextPlayerIntent().getAction());

        // Each of the three checks below must start nothing: plugging in, unplugging with the
        // setting off, and unplugging while the saved state is PAUSE.
        unplug(1);
        assertNull(nextPlayerIntent());
        // apply() updates the in-memory preferences at once, so the next broadcast already sees
        // the new value.
        preferences.edit().putBoolean("preference_unplug_headphones", false).apply();
        unplug(0);
        assertNull(nextPlayerIntent());
        preferences.edit().putBoolean("preference_unplug_headphones", true).apply();
        states.saveState(101L, "PLAYER_STATE.PAUSE");
        unplug(0);
        assertNull(nextPlayerIntent());
    }

    @Test
    public void aDroppedConnectionStopsAPlayingRadioAndAQuickReconnectResumesIt() throws Exception {
        states.saveState(102L, "PLAYER_STATE.PLAY");
        network(NetworkInfo.State.DISCONNECTED, ConnectivityManager.TYPE_MOBILE);
        assertEquals("The internet connection dropped", ShadowToast.getTextOfLatestToast());
        assertEquals("PLAYER_STATE.STOP_NO_CONNECTION", nextPlayerIntent().getAction());
        long lost = preferences.getLong("preference_last_timestamp_lost_connection", 0);
        // The receiver stores the time of the loss, which must fall within 5 s of now; the resume
        // checks below measure against it.
        assertTrue(System.currentTimeMillis() - lost < 5000);

        states.saveState(102L, "PLAYER_STATE.STOP_NO_CONNECTION");
        network(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_MOBILE);
        Intent[] resumed = new Intent[1];
        // The play intent is polled rather than read once, because the resume may arrive only
        // after background work.
        waitUntil(() -> (resumed[0] = nextPlayerIntent()) != null);
        assertEquals("PLAYER_STATE.PLAY", resumed[0].getAction());
        assertEquals(radio(102), resumed[0].getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
    }

    @Test
    public void aReconnectDoesNotResumeOnAForbiddenNetworkOrAfterAMinute() throws Exception {
        states.saveState(103L, "PLAYER_STATE.STOP_NO_CONNECTION");
        preferences.edit().putBoolean("preference_wifi", true)
                .putLong("preference_last_timestamp_lost_connection", System.currentTimeMillis()).apply();
        network(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_MOBILE);
        // A plain idle would return at once, so the sleep gives background work time to start an
        // intent before the test asserts that none came.
        Thread.sleep(200);
        waitUntil(() -> true);
        assertNull(nextPlayerIntent());

        // The Wi-Fi-only setting is now off, but the loss is 61000 ms old, over a minute, so even
        // a Wi-Fi reconnect must not resume.
        preferences.edit().putBoolean("preference_wifi", false)
                .putLong("preference_last_timestamp_lost_connection", System.currentTimeMillis() - 61000).apply();
        network(NetworkInfo.State.CONNECTED, ConnectivityManager.TYPE_WIFI);
        Thread.sleep(200);
        waitUntil(() -> true);
        assertNull(nextPlayerIntent());
    }

    @Test
    public void theSleepTimerAlarmStopsAPlayingRadioAndClearsTheTimer() throws Exception {
        states.saveState(104L, "PLAYER_STATE.PLAY");
        module().providePreferencesStore().setSleepTimerMillis(60000L);
        broadcast(module().provideIntentFactory().sleepTimerReceiverIntent());
        assertEquals("PLAYER_STATE.STOP", nextPlayerIntent().getAction());
        // The alarm clears the stored sleep timer to 0 as well as stopping the radio.
        assertEquals(0L, (long) module().providePreferencesStore().getSleepTimerMillis());
    }
}
