/*
 * Sends screen views and events to Google Analytics through a Tracker built from the
 * global_tracker XML config, and logs each hit at debug level. Every send first checks for a null
 * tracker and only logs when there is none, so calls made without a tracker do nothing else.
 */
package com.cylavel.coreradio.util2;

import android.content.Context;
import android.util.Log;

import com.cylavel.coreradio.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {
    private static final String logTag = AnalyticsTracker.class.getSimpleName();

    /**
     * Static, so every AnalyticsTracker instance shares it, and each new construction replaces it
     * with a fresh tracker.
     */
    private static Tracker tracker;

    public AnalyticsTracker(Context context) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
    }

    public void trackScreenView(String screenName) {
        if (null != tracker) {
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
            Log.d(logTag, "Screen View recorded: " + screenName);
        } else
            Log.d(logTag, "Screen View NOT recorded (analytics disabled or not ready).");
    }

    private void sendEvent(String category, String action, String label, long value) {
        if (null != tracker) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
            Log.d(logTag, "Event recorded:");
            Log.d(logTag, "\tCategory: " + category);
            Log.d(logTag, "\tAction: " + action);
            Log.d(logTag, "\tLabel: " + label);
            Log.d(logTag, "\tValue: " + value);
        } else
            Log.d(logTag, "Analytics event ignored (analytics disabled or not ready).");
    }

    /**
     * The shorter overloads fill in the defaults. For example, trackEvent("player", "play") sends
     * label "" and value 0.
     */
    public void trackEvent(String category, String action) {
        sendEvent(category, action, "", 0);
    }

    public void trackEvent(String category, String action, String label) {
        sendEvent(category, action, label, 0);
    }
}
