/*
 * Builds the ongoing player notification for a radio. Tapping it opens HomeActivity with the radio
 * through a back stack, and its icons depend on the Android version and on the radio's drawable
 * name. Its buttons follow the state that PlayerStateStore holds for that radio. The button
 * PendingIntents come from IntentFactory, so their actions match the commands sent to
 * PlayerService elsewhere.
 */
package com.cylavel.coreradio.util2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.cylavel.coreradio.R;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.ui.activity.HomeActivity;

public class PlayerNotificationBuilder {
    private Context context;
    private PlayerStateStore playerStateStore;
    private IntentFactory intentFactory;

    public PlayerNotificationBuilder(Context context,
                                     PlayerStateStore playerStateStore,
                                     IntentFactory intentFactory) {
        this.context = context;
        this.playerStateStore = playerStateStore;
        this.intentFactory = intentFactory;
    }

    @SuppressWarnings("deprecation")
    public Notification buildNotification(Radio radio) {
        // A null radio produces a null notification, and callers receive that null.
        if (null == radio) return null;
        // PendingIntent that opens the home screen with the radio through a back stack
        Intent targetIntent = new Intent(context, HomeActivity.class);
        targetIntent.putExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO", radio);
        // This extra marks the intent as coming from the notification, alongside the radio itself.
        targetIntent.putExtra("com.cylavel.coreradio.INTENT_NOTIFICATION", true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack adds the parent activities declared for HomeActivity, so back navigation
        // from the opened screen follows that hierarchy.
        stackBuilder.addParentStack(HomeActivity.class);
        stackBuilder.addNextIntent(targetIntent);
        PendingIntent activityPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification body
        // smallIcon
        int nSmallIconRes;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            nSmallIconRes = R.drawable.ic_launcher;
        } else {
            nSmallIconRes = R.drawable.play_big;
        }
        // largeIcon
        int largeIcon = 0;
        Resources res = context.getResources();
        if (radio.getDrawable() != null) {
            // With no default type given, the radio's drawable string must include the type, as in
            // drawable/name. getIdentifier returns 0 when nothing matches.
            largeIcon = res.getIdentifier(radio.getDrawable(), null, context.getPackageName());
        }
        // The launcher icon is used before Lollipop, or when the lookup failed. For example, on
        // API 19 the radio's own drawable is ignored even when it resolved.
        if (largeIcon == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            largeIcon = R.drawable.ic_launcher;
        }
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(res, largeIcon);
        // Builder
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(nSmallIconRes)
                        .setLargeIcon(largeIconBitmap)
                        .setContentTitle(radio.getName())
                        .setContentIntent(activityPendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(false)
                        .setAutoCancel(false)
                        .setOngoing(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        }
        // Actions
        long radioId = radio.getId();
        // Returns UNKNOWN unless this radio is the last one saved, so a notification for any other
        // radio shows a play button.
        String state = playerStateStore.getStateForRadio(radioId);
        // PLAY shows a pause button and BUFFERING shows text with no button. Every other state,
        // including PAUSE, STOP, ERROR and UNKNOWN, shows a play button.
        switch (state) {
            case "PLAYER_STATE.BUFFERING": {
                builder.setContentText(context.getString(R.string.buffering));
                break;
            }
            case "PLAYER_STATE.PLAY": {
                PendingIntent pauseIntent = intentFactory.pausePendingIntent();
                builder.addAction(R.drawable.ic_pause_white, context.getString(R.string.pause), pauseIntent);
                break;
            }
            default: {
                PendingIntent playIntent = intentFactory.playPendingIntent(radio);
                builder.addAction(R.drawable.ic_play_white, context.getString(R.string.play), playIntent);
                break;
            }
        }

        // Stop is added in every state except BUFFERING, so a buffering notification has no action
        // buttons at all.
        if (!state.equals("PLAYER_STATE.BUFFERING")) {
            PendingIntent stopIntent = intentFactory.stopPendingIntent();
            builder.addAction(R.drawable.ic_stop_white, context.getString(R.string.stop), stopIntent);
        }
        // Done
        return builder.build();
    }
}
