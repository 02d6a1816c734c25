/*
 * Builds the Intents and PendingIntents the app uses to open its screens, target its receivers,
 * share or rate the app, and send play, pause and stop commands to PlayerService. Any Radio
 * travels under the same extra key, and the player commands differ only by their action string.
 * The share and rate intents get the store link from NetworkHelper.
 */
package com.cylavel.coreradio.util2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cylavel.coreradio.R;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.receiver.AlarmClockWakefulReceiver;
import com.cylavel.coreradio.receiver.SleepTimerReceiver;
import com.cylavel.coreradio.service.PlayerService;
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity;
import com.cylavel.coreradio.ui.activity.RecentRadiosActivity;
import com.cylavel.coreradio.ui.activity.SettingsActivity;
import com.cylavel.coreradio.ui.activity.SleepTimerActivity;

public class IntentFactory {
    private final Context context;
    private final NetworkHelper networkHelper;

    public IntentFactory(Context context, NetworkHelper networkHelper) {
        this.context = context;
        this.networkHelper = networkHelper;
    }

    /**
     * Utility method to get the calling intent for starting a {@link RadioPlayerActivity}
     */
    public Intent radioPlayerIntent(Radio radio) {
        Intent callingIntent = new Intent(context, RadioPlayerActivity.class);
        // playerServiceIntent and the notification's HomeActivity intent use this same extra key,
        // so the radio travels under one key in all three.
        callingIntent.putExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO", radio);
        return callingIntent;
    }

    public Intent recentRadiosIntent() {
        return new Intent(context, RecentRadiosActivity.class);
    }

    public Intent sleepTimerIntent() {
        return new Intent(context, SleepTimerActivity.class);
    }

    public Intent settingsIntent() {
        return new Intent(context, SettingsActivity.class);
    }

    public Intent sleepTimerReceiverIntent() {
        return new Intent(context, SleepTimerReceiver.class);
    }

    public Intent alarmClockReceiverIntent() {
        return new Intent(context, AlarmClockWakefulReceiver.class);
    }

    /**
     * Utility method to get a sharing intent for a radio.
     */
    public Intent shareRadioIntent(Radio radio) {
        String header = context.getString(R.string.message_radio_share_header);
        String storeUrl = networkHelper.getStoreUrl();
        // The format only appends an exclamation mark. For example, with header "Listen to" and
        // radio name "Jazz FM", the message is "Listen to Jazz FM! " followed by the store URL.
        String message = String.format("%s!", header + " " + radio.getName()) + " " + storeUrl;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        // The text/plain type makes any app that handles ACTION_SEND with text eligible as a share
        // target.
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    /**
     * Utility method to get a sharing intent for the application.
     */
    public Intent shareAppIntent() {
        String storeUrl = networkHelper.getStoreUrl();
        String message = context.getString(R.string.message_application_share) + " " + storeUrl;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    /**
     * Utility method to get a rating intent for the application.
     */
    public Intent rateAppIntent() {
        String storeUrl = networkHelper.getStoreUrl();
        // ACTION_VIEW on the https store link opens whichever installed app handles that URL, such
        // as the store app or a browser.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
    }

    /**
     * Utility method for getting play intent for a radio.
     */
    public Intent playerServiceIntent(Radio radio) {
        Intent i = new Intent(context, PlayerService.class);
        i.setAction("PLAYER_STATE.PLAY");
        i.putExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO", radio);
        return i;
    }

    public PendingIntent playPendingIntent(Radio radio) {
        Intent i = playerServiceIntent(radio);
        // The play, pause and stop PendingIntents all use request code 1000. Android treats
        // intents with different actions as distinct, so these three do not replace each other.
        // Play intents for two different radios do match, however, so FLAG_UPDATE_CURRENT swaps
        // the earlier one's radio extra for the newest radio.
        return PendingIntent.getService(context, 1000, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Utility method for getting pause intent.
     */
    public Intent pauseIntent() {
        Intent i = new Intent(context, PlayerService.class);
        i.setAction("PLAYER_STATE.PAUSE");
        return i;
    }

    public PendingIntent pausePendingIntent() {
        Intent i = pauseIntent();
        // Uses the same request code as play. Its PAUSE action keeps it separate from the play
        // PendingIntent.
        return PendingIntent.getService(context, 1000, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Utility method for getting stop intent.
     */
    public Intent stopIntent() {
        Intent i = new Intent(context, PlayerService.class);
        i.setAction("PLAYER_STATE.STOP");
        return i;
    }

    public PendingIntent stopPendingIntent() {
        Intent i = stopIntent();
        return PendingIntent.getService(context, 1000, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
