/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, and
 * builds the Play Store link for this app's package.
 */
package com.cylavel.coreradio.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {
    private static final String logTag = NetworkHelper.class.getSimpleName();

    private final Context context;

    public NetworkHelper(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // disconnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    public boolean isOnWifi() {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        // Returns false when connected through mobile data or any other non-Wi-Fi network type.
        return isConnected && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public String getStoreUrl() {
        return String.format("%s%s", "https://play.google.com/store/apps/details?id=", context.getPackageName());
    }
}
