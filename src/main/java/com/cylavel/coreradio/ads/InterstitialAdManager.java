/*
 * Configures interstitial ads for three list-selection tags and decides when each one is due,
 * using per-tag counters kept in a private SharedPreferences file. createInterstitial maps a tag
 * to its ad unit string resource, and isIntervalReached maps the same tag to an interval resource
 * and checks the stored counter against it. trackAdEvent increments that counter, so a caller
 * tracks an event and then asks whether the interval is reached. The same tag strings serve as
 * switch cases and as preference keys.
 */
package com.cylavel.coreradio.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.cylavel.coreradio.Resources2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {

    private static final String TAG = InterstitialAdManager.class.getSimpleName();

    private final Context context;
    /**
     * Holds one long counter per tag, keyed by the tag string itself, in the
     * "PREFERENCE_AD_TRACKING" file.
     */
    private SharedPreferences preferences;

    public InterstitialAdManager(Context context) {
        this.context = context;

        preferences = context
                .getSharedPreferences("PREFERENCE_AD_TRACKING", Context.MODE_PRIVATE);
    }


    /**
     * Create an interstitial ad for the given tag.
     *
     * @return the ad
     */
    public InterstitialAd createInterstitial(String adTag) {
        // The ad is configured and returned without loading; no loadAd call is made here.
        InterstitialAd ad = new InterstitialAd(context);

        String adUri = "";
        switch (adTag) {

            case "TOP_RADIO_ITEM_SELECTED":
                adUri = context.getString(Resources2.Strings.admob_interstitial_top_radio);
                break;

            case "FAVORITE_ITEM_SELECTED":
                adUri = context.getString(Resources2.Strings.admob_interstitial_favorite);
                break;

            case "RADIO_PLAYER_RECENT_ITEM_SELECTED":
                adUri =  context.getString(Resources2.Strings.admob_interstitial_recent);
                break;

            // An unknown tag only logs an error, so the ad gets no unit id from the string
            // resources; a null tag throws NullPointerException from the switch.
            default:
                Log.e(TAG, "Something strange is happening, an unknown ad is requested...");
        }

        ad.setAdUnitId(adUri);

        return ad;
    }


    /**
     * Build an ad request.
     *
     * @return AdRequest
     */
    public AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("")
                .addTestDevice("").build();
    }


    /**
     * Check if the ad interval has been reached
     *
     * @return boolean
     */
    public boolean isIntervalReached(final String adTag) {
        boolean reachedInterval = false;
        int appLaunchesInterval;

        // Each tag's interval comes from a string resource parsed with Integer.parseInt, so the
        // resource must hold a plain integer or a NumberFormatException is thrown.
        switch (adTag) {

            case "TOP_RADIO_ITEM_SELECTED":
                appLaunchesInterval = Integer.parseInt(
                        context.getString(Resources2.Strings.admob_interstitial_top_radio_interval));
                break;

            case "FAVORITE_ITEM_SELECTED":
                appLaunchesInterval = Integer.parseInt(
                        context.getString(Resources2.Strings.admob_interstitial_favorite_interval));
                break;

            case "RADIO_PLAYER_RECENT_ITEM_SELECTED":
                appLaunchesInterval = Integer.parseInt(
                        context.getString(Resources2.Strings.admob_interstitial_recent_interval));
                break;

            default:
                Log.e(TAG, "Something strange is happening, an unknown ad is requested...");
                // Unknown tags are never due: false is returned without reading any counter.
                return reachedInterval;
        }

        reachedInterval = isTimeToShow(adTag, appLaunchesInterval);

        return reachedInterval;
    }

    /**
     * Track ad event in SharedPreferences.
     *
     * @param adTag tag of the ad whose counter is incremented
     */
    public void trackAdEvent(String adTag) {
        // Tags other than the three known ones are ignored, so no counter is created for them.
        switch (adTag) {

            case "TOP_RADIO_ITEM_SELECTED":
                incrementCounter("TOP_RADIO_ITEM_SELECTED");
                break;

            case "FAVORITE_ITEM_SELECTED":
                incrementCounter("FAVORITE_ITEM_SELECTED");
                break;

            case "RADIO_PLAYER_RECENT_ITEM_SELECTED":
                incrementCounter("RADIO_PLAYER_RECENT_ITEM_SELECTED");
                break;
        }
    }

    private boolean isTimeToShow(final String tag, int appLaunchesInterval) {
        // Reads the counter with a default of 1 when nothing has been tracked yet. Example with an
        // interval of 3: the counter reads 1 before any event, trackAdEvent then raises it to 1,
        // 2, 3, and only at 3 (and later 6, 9) does 3 % 3 == 0 give true.
        long counter = preferences.getLong(tag, 1);

        return counter % appLaunchesInterval == 0;
    }

    private void incrementCounter(final String tag) {
        // Starts from 0 when the key is missing, so the first tracked event stores 1. apply
        // updates the in-memory value at once and writes to disk in the background.
        long counter = preferences.getLong(tag, 0);
        counter++;

        preferences.edit().putLong(tag, counter).apply();
    }
}
