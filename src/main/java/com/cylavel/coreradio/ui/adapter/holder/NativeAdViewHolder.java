/*
 * Hosts the shared native ad view inside an ad row and attaches it only once the ad has loaded.
 */
package com.cylavel.coreradio.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cylavel.coreradio.R;
import com.google.android.gms.ads.NativeExpressAdView;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = NativeAdViewHolder.class.getSimpleName();

    private final NativeExpressAdView nativeAd;
    private final ViewGroup adContainer;

    public NativeAdViewHolder(View view, NativeExpressAdView nativeAd) {
        super(view);

        adContainer = (ViewGroup) view.findViewById(R.id.native_ad);
        this.nativeAd = nativeAd;
    }

    public void bindNativeAd(boolean adLoaded) {
        if (adLoaded) {
            try {
                // Clearing first keeps the container to a single ad view. addView throws if the ad
                // view is still attached to another container; in that case the bind is skipped
                // and logged.
                adContainer.removeAllViews();
                adContainer.addView(nativeAd);
            } catch (Exception ex) {
                Log.e(TAG, "Error binding the NativeAd, discarding operation");
            }
        }
    }
}
