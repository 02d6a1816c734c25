/*
 * Drives PlayerService by calling onStartCommand directly, against a loopback HttpServer that
 * serves three small playlist bodies and a 4096-byte stream. Each test then checks the stored
 * player state, the state messages posted on the default EventBus, the last foreground
 * notification and its actions, the wake lock and the play history. The Messages subscriber is
 * registered before the service is built, so the states it records can be compared as one ordered
 * list. Stream URLs come either from a StreamCache entry seeded by the test or from the service's
 * own resolving, whose private playlist parsers are also called by reflection.
 */
package com.cylavel.coreradio;

import static com.cylavel.coreradio.Robo.module;
import static com.cylavel.coreradio.Robo.radio;
import static com.cylavel.coreradio.Robo.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.event.PlayerStateMessage;
import com.cylavel.coreradio.service.PlayerService;
import com.cylavel.coreradio.service.stream.StreamCache;
import com.cylavel.coreradio.service.stream.StreamPlaylistResolver;
import com.cylavel.coreradio.ui.activity.HomeActivity;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    public static class Messages {
        final List<String> states = new ArrayList<>();

        @Subscribe
        public void on(PlayerStateMessage message) {
            states.add(message.state);
        }
    }

    /**
     * JUnit builds a new test instance for each test, so this list starts empty in every test.
     */
    private final Messages messages = new Messages();
    private HttpServer server;
    private PlayerStateStore states;
    private PlayerService service;

    @Before
    public void setUp() throws Exception {
        // Registered before the service exists, so no state message posted while the service is
        // created or started is missed.
        EventBus.getDefault().register(messages);
        states = module().providePlayerStateStore();
        // Port 0 makes the server take a free port on loopback; streamUrl() and the playlist test
        // read the chosen port back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The two refs are written differently, one with spaces around '=', so the ASX parser is
        // checked on both forms.
        serve("/list.asx", "<asx><entry><ref href=\"http://one/a\"/><ref href = \"mms://two/b\" /></entry></asx>");
        serve("/list.pls", "[playlist]\nFile1=http://three/c\nTitle1=Three\n");
        // The blank line, the EXTINF line and the URL padded with spaces check that the M3U parser
        // skips comments and trims entries; see the expected result further down.
        serve("/list.m3u", "#EXTM3U\n\n#EXTINF:-1,Four\n http://four/d \n");
        // Answers every request with 4096 zero bytes and a fixed Content-Length; the cached-stream
        // test waits for PLAY while playing this URL.
        server.createContext("/stream", exchange -> {
            byte[] audio = new byte[4096];
            exchange.sendResponseHeaders(200, audio.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(audio);
            }
        });
        server.start();
        // Only create() is run; commands reach the service through send(), not through
        // startService.
        service = Robolectric.buildService(PlayerService.class).create().get();
    }

    private void serve(String path, String text) {
        server.createContext(path, exchange -> {
            // Content-Length must be the byte count, so the text is encoded first rather than
            // using its character length.
            byte[] body = text.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(messages);
        // A delay of 0 closes the server at once, so the next test binds a fresh port.
        server.stop(0);
    }

    private String streamUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/stream";
    }

    private void send(Intent intent) {
        // Runs the command on the test thread right away, with flags 0 and start id 1, instead of
        // queueing it through startService.
        service.onStartCommand(intent, 0, 1);
    }

    /**
     * Built by the app's own IntentFactory, so the action and radio extra match what the rest of
     * the app sends.
     */
    private Intent play(Radio radio) {
        return module().provideIntentFactory().playerServiceIntent(radio);
    }

    private Notification notification() {
        return shadowOf(service).getLastForegroundNotification();
    }

    /**
     * Renders each action as "title>intent action", e.g. "Pause>PLAYER_STATE.PAUSE". A
     * notification without actions gives an empty list, not null.
     */
    private List<String> actions(Notification notification) {
        List<String> actions = new ArrayList<>();
        if (notification.actions != null) {
            for (Notification.Action action : notification.actions) {
                actions.add(action.title + ">" + shadowOf(action.actionIntent).getSavedIntent().getAction());
            }
        }
        return actions;
    }

    @Test
    public void aCachedStreamPlaysAndCountsInTheHistory() throws Exception {
        // Seeding the cache with the local stream URL means radio 101 plays from the test server.
        module().provideStreamCache().putStream(101L, streamUrl());
        send(play(radio(101)));
        // Right after the play command, before any network work finishes, the state is already
        // BUFFERING.
        assertEquals("PLAYER_STATE.BUFFERING", states.getStateForRadio(101L));
        assertEquals("Buffering…", shadowOf(notification()).getContentText().toString());
        // A buffering notification carries no Pause, Play or Stop actions.
        assertTrue(actions(notification()).isEmpty());

        waitUntil(() -> states.getStateForRadio(101L).equals("PLAYER_STATE.PLAY"));
        assertEquals(Arrays.asList("PLAYER_STATE.BUFFERING", "PLAYER_STATE.PLAY"), messages.states);
        assertEquals("Radio Sol", shadowOf(notification()).getContentTitle().toString());
        assertEquals(Arrays.asList("Pause>PLAYER_STATE.PAUSE", "Stop>PLAYER_STATE.STOP"), actions(notification()));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // One play adds exactly one history entry, and playCount below reads 1.
        assertEquals(1, module().provideRadioService().getRecentlyPlayed().toBlocking().value().size());
        assertEquals(1, playCount(101));

        // The pause intent carries no radio; the store still keys the new state to 101, the radio
        // being played.
        send(module().provideIntentFactory().pauseIntent());
        assertEquals("PLAYER_STATE.PAUSE", states.getStateForRadio(101L));
        assertEquals(Arrays.asList("Play>PLAYER_STATE.PLAY", "Stop>PLAYER_STATE.STOP"), actions(notification()));

        send(module().provideIntentFactory().stopIntent());
        assertEquals("PLAYER_STATE.STOP", states.getStateForRadio(101L));
        // Stop must end the foreground state, stop the service and release the wake lock that PLAY
        // took.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(Arrays.asList("PLAYER_STATE.BUFFERING", "PLAYER_STATE.PLAY", "PLAYER_STATE.PAUSE", "PLAYER_STATE.STOP"), messages.states);
    }

    /**
     * Reads the play count through the favourites list: it adds the radio, takes entry 0 and
     * removes it again. This relies on the favourites being empty beforehand, so entry 0 is this
     * radio.
     */
    private int playCount(long id) {
        Radio favorite = radio(id);
        module().provideRadioService().addToFavorite(favorite);
        int count = module().provideRadioService().getFavoriteRadios().toBlocking().value().get(0).getNumPlayed();
        module().provideRadioService().removeFromFavorite(favorite);
        return count;
    }

    @Test
    public void theShippedStreamsResolveToNothingAndEndInError() throws Exception {
        // Radio 102 has no cache entry, so the service resolves its own streams; per the test name
        // they resolve to nothing.
        send(play(radio(102)));
        assertEquals("PLAYER_STATE.BUFFERING", states.getStateForRadio(102L));
        waitUntil(() -> states.getStateForRadio(102L).equals("PLAYER_STATE.ERROR"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        // A play that ends in ERROR is not counted.
        assertEquals(0, playCount(102));
    }

    /**
     * Both streams have empty URLs and are listed with rank 2 before rank 1, so nothing resolved
     * from them can play.
     */
    private Radio twoStreams() {
        return new Gson().fromJson("{\"id\": 201, \"name\": \"Two Streams\", \"searchTerms\": \"\","
                + " \"streams\": [{\"rank\": 2, \"url\": \"\"}, {\"rank\": 1, \"url\": \"\"}]}", Radio.class);
    }

    @Test
    public void aStreamThatFailsFallsBackToTheNextResolvedOneThenEndsInError() throws Exception {
        send(play(twoStreams()));
        waitUntil(() -> states.getStateForRadio(201L).equals("PLAYER_STATE.ERROR"));
        int retries = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayerService")) {
            // Exactly one "Fail to play the previous stream" log means one fallback from the first
            // stream to the next before ERROR. No log may show the prepare failure.
            if (item.msg.startsWith("Fail to play the previous stream")) retries++;
            assertFalse(item.msg, item.msg.startsWith("Something wrong preparing"));
        }
        assertEquals(1, retries);
    }

    @Test
    public void aRadioWithoutACachedStreamAfterACachedOneIsNotTakenForCached() throws Exception {
        module().provideStreamCache().putStream(101L, streamUrl());
        send(play(radio(101)));
        waitUntil(() -> states.getStateForRadio(101L).equals("PLAYER_STATE.PLAY"));
        // Radio 201 is played right after a cached radio. The check below makes sure no "Stream
        // from cache" log appears, so the lookup uses the new radio's id.
        send(play(twoStreams()));
        waitUntil(() -> states.getStateForRadio(201L).equals("PLAYER_STATE.ERROR"));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayerService")) {
            assertFalse(item.msg, item.msg.startsWith("Stream from cache"));
        }
    }

    @Test
    public void aCachedStreamThatFailsIsDroppedAndTheStreamsResolvedAfresh() throws Exception {
        StreamCache cache = module().provideStreamCache();
        // Port 1 on loopback is expected to refuse the connection, so playing this cached URL
        // fails. The test then expects the entry to be removed from the cache.
        cache.putStream(103L, "http://127.0.0.1:1/stream");
        send(play(radio(103)));
        waitUntil(() -> states.getStateForRadio(103L).equals("PLAYER_STATE.ERROR"));
        assertNull(cache.getCachedStream(103L));
    }

    private void cacheStoredAgo(long radioId, String url, long ago) throws Exception {
        HashMap<Long, String> stored = new HashMap<>();
        // Writes the map that StreamCache is expected to read from "file-stream": id to url +
        // "=====" + store time in ms. With ago = 1000 the stored time is now minus 1000.
        stored.put(radioId, url + "=====" + (System.currentTimeMillis() - ago));
        try (ObjectOutputStream out = new ObjectOutputStream(Robo.app().openFileOutput("file-stream", Context.MODE_PRIVATE))) {
            out.writeObject(stored);
        }
    }

    @Test
    public void aCachedStreamExpiresAfterFiveDays() throws Exception {
        StreamCache cache = module().provideStreamCache();
        // 5 * 24 * 60 * 60 * 1000 = 432,000,000 ms. An entry one minute short of that is still
        // returned, and one a second past it gives null.
        long fiveDays = 5L * 24 * 60 * 60 * 1000;
        cacheStoredAgo(106L, streamUrl(), fiveDays - 60000);
        assertEquals(streamUrl(), cache.getCachedStream(106L));
        cacheStoredAgo(106L, streamUrl(), fiveDays + 1000);
        assertNull(cache.getCachedStream(106L));
    }

    @SuppressWarnings("unchecked")
    private List<String> resolve(String method, Object urls) throws Exception {
        // A String argument selects the single-URL parsers. Anything else, such as the
        // Arrays.asList result whose class is not List.class, selects the List overload used by
        // expandMmsUrls. invoke(null, …) works because the parsers are static.
        Method parser = StreamPlaylistResolver.class.getDeclaredMethod(method, urls.getClass() == String.class ? String.class : List.class);
        parser.setAccessible(true);
        return (List<String>) parser.invoke(null, urls);
    }

    @Test
    public void playlistsAreFetchedAndUnwrappedAndMmsIsExpanded() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        assertEquals(Arrays.asList("http://one/a", "mms://two/b"), resolve("parseAsxPlaylist", base + "/list.asx"));
        assertEquals(Arrays.asList("http://three/c"), resolve("parsePlsPlaylist", base + "/list.pls"));
        // The M3U result starts with the playlist URL itself, followed by the trimmed entry.
        assertEquals(Arrays.asList(base + "/list.m3u", "http://four/d"), resolve("parseM3uPlaylist", base + "/list.m3u"));
        // A missing PLS gives an empty list, while a missing M3U still gives back its own URL.
        assertEquals(Arrays.asList(), resolve("parsePlsPlaylist", base + "/missing.pls"));
        assertEquals(Arrays.asList(base + "/missing.m3u"), resolve("parseM3uPlaylist", base + "/missing.m3u"));
        // Each mms URL becomes an mmsh and an mmst URL in that order; other schemes pass through
        // unchanged.
        assertEquals(Arrays.asList("http://one/a", "mmsh://two/b", "mmst://two/b"),
                resolve("expandMmsUrls", Arrays.asList("http://one/a", "mms://two/b")));
    }

    @Test
    public void playNeedsARadioAConnectionAndWifiWhenWifiOnly() {
        // A play intent without a radio stores no radio (the last id stays 0), posts no message
        // and stops the service.
        send(new Intent(Robo.app(), PlayerService.class).setAction("PLAYER_STATE.PLAY"));
        assertEquals(0L, (long) states.getLastRadioId());
        assertTrue(messages.states.isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // The store posts a message for each saved state, which is why STOP leads the expected
        // message list below.
        states.saveState(104L, "PLAYER_STATE.STOP");
        ConnectivityManager connectivity = (ConnectivityManager) Robo.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network with the Wi-Fi-only preference on must be refused: ERROR is
        // stored and ERROR_WIFI is posted.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        PreferenceManager.getDefaultSharedPreferences(Robo.app()).edit().putBoolean("preference_wifi", true).apply();
        send(play(radio(104)));
        assertEquals("PLAYER_STATE.ERROR", states.getStateForRadio(104L));

        // With no active network the refusal changes to ERROR_NETWORK, while the stored state
        // stays ERROR.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send(play(radio(104)));
        assertEquals("PLAYER_STATE.ERROR", states.getStateForRadio(104L));
        assertEquals(Arrays.asList("PLAYER_STATE.STOP", "PLAYER_STATE.ERROR_WIFI", "PLAYER_STATE.ERROR_NETWORK"), messages.states);
    }

    @Test
    public void stopWithoutConnectionIsStoredAndStopsTheService() {
        states.saveState(105L, "PLAYER_STATE.PLAY");
        // The no-connection stop applies to the last radio, 105 here, without any radio extra.
        send(new Intent(Robo.app(), PlayerService.class).setAction("PLAYER_STATE.STOP_NO_CONNECTION"));
        assertEquals("PLAYER_STATE.STOP_NO_CONNECTION", states.getStateForRadio(105L));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theNotificationOpensHomeForTheRadio() {
        // The radio is stored as stopped, so its notification offers Play rather than Pause.
        states.saveState(104L, "PLAYER_STATE.STOP");
        Notification notification = module().providePlayerNotificationBuilder().buildNotification(radio(104));
        assertEquals(Arrays.asList("Play>PLAYER_STATE.PLAY", "Stop>PLAYER_STATE.STOP"), actions(notification));
        assertNotNull(notification.getLargeIcon());
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent holds a stack of intents, and the activity that opens is the last
        // one, so only that one is checked.
        Intent home = opened[opened.length - 1];
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("com.cylavel.coreradio.INTENT_NOTIFICATION", false));
        assertEquals(radio(104), home.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
        Intent play = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(PlayerService.class.getName(), play.getComponent().getClassName());
        assertEquals(radio(104), play.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
    }
}
