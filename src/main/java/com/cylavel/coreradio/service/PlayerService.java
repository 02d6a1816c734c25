/*
 * Foreground service that plays one radio stream with FFmpegMediaPlayer, driven by the action
 * string of each start intent: PLAY, PAUSE, STOP or STOP_NO_CONNECTION. PLAY checks connectivity
 * and the wifi-only preference, marks the radio BUFFERING, and tries a cached stream URL first;
 * without one it resolves the radio's playlists on an io thread and tries the URLs in order.
 * Preparation is asynchronous. onPrepared starts playback, caches the URL that worked, saves PLAY
 * and adds to history. onError falls back from a failed cached URL to full resolution, then to the
 * next URL, and stops with ERROR when none remain. Every state change goes through
 * PlayerStateStore, which the alarm service reads.
 */
package com.cylavel.coreradio.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.util2.PlayerNotificationBuilder;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.service.stream.StreamCache;
import com.cylavel.coreradio.service.stream.StreamPlaylistResolver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wseemann.media.FFmpegMediaPlayer;

public class PlayerService extends Service implements FFmpegMediaPlayer.OnErrorListener, FFmpegMediaPlayer.OnPreparedListener
{
    private static final String logTag = PlayerService.class.getSimpleName();

    @Inject RadioService radioService;
    @Inject PlayerStateStore playerState;
    @Inject NetworkHelper networkChecker;
    @Inject PreferencesStore appDataStore;
    @Inject PlayerNotificationBuilder notificationFactory;
    @Inject StreamCache streamCache;

    /**
     * Replaced on each PLAY and read later by the async callbacks, which can run after the intent
     * that set it has been handled.
     */
    private Radio currentRadio;
    /**
     * Created in onCreate; stopPlayback releases it and sets it to null, which is why other paths
     * check it for null.
     */
    private FFmpegMediaPlayer mediaPlayer;
    /**
     * Not reference counted (set in onCreate), so the acquire in every onPrepared is undone by a
     * single release.
     */
    private PowerManager.WakeLock wakeLock;
    private Subscription streamSubscription;

    /**
     * Tells onError whether the failing URL came from StreamCache, which selects the
     * drop-and-resolve branch instead of trying the next URL.
     */
    private boolean playingFromCache = false;
    /**
     * Position in streamUrls of the URL being prepared; reset to 0 on each resolution and advanced
     * only by onError.
     */
    private int streamIndex = 0;
    private List<String> streamUrls = new ArrayList<>();

    @Override
    public void onCreate()
    {
        super.onCreate();

        ((App) getApplication()).getComponent().inject(this);

        mediaPlayer = new FFmpegMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        wakeLock.setReferenceCounted(false);
    }

    @Override
    public void onDestroy()
    {
        // Released and unsubscribed here too, with the player, because the service can be destroyed
        // without passing through stopPlayback.
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();

        // Stops a playlist resolution still in flight, so its callback cannot touch a released
        // player after the service is gone.
        if (streamSubscription != null && !streamSubscription.isUnsubscribed()) streamSubscription.unsubscribe();

        if (mediaPlayer != null) mediaPlayer.release();

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        // Switching on a String compares with equals, so the action must match one of these
        // constants exactly.
        switch (intent.getAction())
        {
            case "PLAYER_STATE.STOP_NO_CONNECTION":
                stopPlayback("PLAYER_STATE.STOP_NO_CONNECTION");
                break;
            case "PLAYER_STATE.STOP":
                stopPlayback("PLAYER_STATE.STOP");
                break;
            case "PLAYER_STATE.PLAY":
            {
                currentRadio = intent.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO");
                if (currentRadio == null)
                {
                    Log.e(logTag, "PlayerService cannot PLAY empty radio");
                    // Passing null stops without saving a state, since there is no radio to attach
                    // it to.
                    stopPlayback(null);
                    break;
                }

                if (!networkChecker.isConnected())
                {
                    stopPlayback("PLAYER_STATE.ERROR_NETWORK");
                    break;
                }

                if (appDataStore.isWifiOnly() && !networkChecker.isOnWifi())
                {
                    stopPlayback("PLAYER_STATE.ERROR_WIFI");
                    break;
                }

                // Returns a player left in a prepared or playing state from an earlier PLAY to
                // idle before a new source is set.
                if (mediaPlayer != null) mediaPlayer.reset();
                playerState.saveState(currentRadio.getId(), "PLAYER_STATE.BUFFERING");
                showForegroundNotification();

                String streamUrl = streamCache.getCachedStream(currentRadio.getId());
                // Recorded before preparing so the later onError or onPrepared knows where the URL
                // came from.
                playingFromCache = streamUrl != null;
                if (streamUrl != null)
                {
                    startStream(streamUrl);
                }
                else loadStreamUrls();

                break;
            }
            case "PLAYER_STATE.PAUSE":
                if (mediaPlayer != null)
                {
                    // PAUSE saves the state under the store's last radio id rather than
                    // currentRadio.
                    Long radioId = playerState.getLastRadioId();
                    playerState.saveState(radioId, "PLAYER_STATE.PAUSE");
                    mediaPlayer.pause();
                    showForegroundNotification();
                }
                else
                {
                    Log.e(logTag, "The MediaPlayer is null, not possible to pause current stream. Stopping radio.");
                    stopPlayback("PLAYER_STATE.ERROR");
                }
                break;
            default:
                Log.e(logTag, "Unknown action to PlayerService, discarding the message");
        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service,
        // and playback resumes only on a new start intent.
        return START_NOT_STICKY;
    }

    /**
     * prepareAsync reports back through onPrepared or onError. The player is reset first, so a
     * retry after an error starts from idle. Any exception while setting up stops playback with
     * ERROR.
     */
    private void startStream(String streamUrl)
    {
        try
        {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(streamUrl);
            mediaPlayer.prepareAsync();
        }
        catch (Exception e)
        {
            Log.e(logTag, "Something wrong preparing the radio");
            stopPlayback("PLAYER_STATE.ERROR");
        }
    }

    /**
     * Stops any playback in progress. Changes the state associated with the radio.
     *
     * @param newState the new state associated with the radio, if null the state is not changed in the store.
     */
    private void stopPlayback(String newState)
    {
        // Both null and the empty string mean leave the stored state unchanged.
        if (newState != null && !newState.equals(""))
        {
            // The state is written under the store's last radio id, not currentRadio, so it also
            // works when PLAY arrived without a radio.
            Long radioId = playerState.getLastRadioId();
            playerState.saveState(radioId, newState);
        }

        if (mediaPlayer != null)
        {
            // Reset before release, then nulled so onDestroy does not release the same player
            // twice.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        // Removes the notification along with foreground status; stopSelf then leads to onDestroy,
        // which releases the wake lock and subscription again if needed.
        stopForeground(true);
        stopSelf();
    }

    private void loadStreamUrls()
    {
        // Blocking playlist downloads run on the io scheduler and results come back on the main
        // thread, so the player calls in the callbacks run on the same thread as onStartCommand.
        streamSubscription = StreamPlaylistResolver.resolvePlaylists(currentRadio.getPlayableStreams())
                                                   .subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                   .subscribe(new SingleSubscriber<List<String>>()
                                                   {
                                                       @Override
                                                       public void onSuccess(List<String> streamUrls)
                                                       {
                                                           // The fresh list is copied into the field, replacing
                                                           // any URLs from an earlier resolution, and trying
                                                           // restarts at index 0.
                                                           streamIndex = 0;
                                                           PlayerService.this.streamUrls.clear();
                                                           PlayerService.this.streamUrls.addAll(streamUrls);
                                                           // An empty result has nothing to try, so playback
                                                           // stops with ERROR.
                                                           if (PlayerService.this.streamUrls != null &&
                                                               PlayerService.this.streamUrls.size() > 0)
                                                           {
                                                               String url = PlayerService.this.streamUrls.get(streamIndex);
                                                               startStream(url);
                                                           }
                                                           else stopPlayback("PLAYER_STATE.ERROR");
                                                       }

                                                       @Override
                                                       public void onError(Throwable e)
                                                       {
                                                           stopPlayback("PLAYER_STATE.ERROR");
                                                       }
                                                   });
    }

    @Override
    public boolean onError(FFmpegMediaPlayer mediaPlayer, int what, int extra)
    {
        boolean handled = false;
        // A cached URL that fails is removed from the cache so the next PLAY does not pick it
        // again, then the full list is resolved.
        if (playingFromCache)
        {
            Log.d(logTag, "Stream from cache fail to play, discarding it and solving the streams");
            if (currentRadio != null) streamCache.removeStream(currentRadio.getId());
            playingFromCache = false;
            loadStreamUrls();
            handled = true;
        }
        else if (streamIndex < streamUrls.size() - 1)
        {
            Log.i(logTag, "Fail to play the previous stream, retry with new stream");
            startStream(streamUrls.get(++streamIndex));
            handled = true;
        }
        else stopPlayback("PLAYER_STATE.ERROR");

        return handled;
    }

    @Override
    public void onPrepared(FFmpegMediaPlayer mediaPlayer)
    {
        // Held only while a stream is prepared and playing; released by stopPlayback or onDestroy.
        if (wakeLock != null) wakeLock.acquire();

        // Only a URL that came from resolution is cached, so a cache hit does not rewrite its own
        // entry and refresh its timestamp.
        if (!playingFromCache && streamUrls.size() > 0)
        {
            String url = streamUrls.get(streamIndex);
            streamCache.putStream(currentRadio.getId(), url);
        }
        try
        {
            this.mediaPlayer.start();

            if (currentRadio != null)
            {
                playerState.saveState(currentRadio.getId(), "PLAYER_STATE.PLAY");
                radioService.addToHistory(currentRadio);
            }
            showForegroundNotification();
        }
        catch (Exception e)
        {
            // A failure in start or in the calls that follow stops everything with ERROR instead
            // of leaving the radio marked BUFFERING.
            Log.e(logTag, "Something went wrong playing radio, probably the exception when calling on uninitialized AudioTrack");
            stopPlayback("PLAYER_STATE.ERROR");
        }
    }

    private void showForegroundNotification()
    {
        Notification notification = notificationFactory.buildNotification(currentRadio);
        // The fixed id 100 makes every call replace the same notification; when the builder
        // returns null the service is not put in the foreground.
        if (notification != null) startForeground(100, notification);
    }
}
