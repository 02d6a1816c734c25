/*
 * Lists radios in a RecyclerView and, when an ad view is given, mixes up to three native ad rows
 * into the list. AdPositionCalculator decides which adapter positions are ads, how many ads there
 * are, and how a radio row's position maps back into the visible list. For that reason
 * getItemCount, getItemViewType and onBindViewHolder must use the same calculator settings and the
 * same visible list.
 */
package com.cylavel.coreradio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylavel.coreradio.R;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.ui.adapter.ads.AdPositionCalculator;
import com.cylavel.coreradio.ui.adapter.holder.NativeAdViewHolder;
import com.cylavel.coreradio.ui.adapter.holder.RadioViewHolder;
import com.cylavel.coreradio.ui.listener.RadioActionHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.List;

public class RadiosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = RadiosAdapter.class.getSimpleName();

    private List<Radio> radios;
    private List<Radio> visibleRadios;

    // Ads
    private final NativeExpressAdView adView;
    private final AdPositionCalculator adCalculator;

    private final RadioActionHandler listener;
    private boolean withOptions = false;
    /**
     * Set only by the ad listener. Until then, ad rows keep their slots but are bound empty.
     */
    private boolean adLoaded = false;

    public RadiosAdapter(RadioActionHandler listener, List<Radio> radios, NativeExpressAdView adView, boolean withOptions) {
        this.listener = listener;
        this.radios = radios;
        this.visibleRadios = radios;
        this.withOptions = withOptions;
        this.adView = adView;

        if (this.adView != null) {
            // Redraws the whole list on load so ad rows already on screen rebind and get the ad
            // view attached.
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adLoaded = true;
                    notifyDataSetChanged();
                }
            });
        }

        // With offset 0 and interval 30, ads sit at positions 0, 31 and 62, one before each run of
        // 30 radios, capped at three.
        adCalculator = new AdPositionCalculator();
        adCalculator.setFirstAdOffset(0);
        adCalculator.setMaxAds(3);
        adCalculator.setAdInterval(30);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;

        Context context = parent.getContext();

        // The adView check only guards creation, since getItemViewType never reports the ad type
        // without an ad view.
        if (viewType == InternalViewType.VIEW_TYPE_NATIVE_AD && adView != null) {
            View row = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);
            result = new NativeAdViewHolder(row, adView);
        } else {
            View row;
            if (withOptions) {
                row = LayoutInflater.from(context).inflate(R.layout.row_adapter_radios_with_options, parent, false);
            } else {
                row = LayoutInflater.from(context).inflate(R.layout.row_adapter_radios, parent, false);
            }

            // withOptions picks the row layout with the popup button and tells the holder to wire
            // that menu.
            result = new RadioViewHolder(row, withOptions);
        }

        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder == null) {
            Log.e(TAG, "This should never happens, ViewHolder is null");
        } else if (holder.getItemViewType() == InternalViewType.VIEW_TYPE_NATIVE_AD) {

            final NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            adHolder.bindNativeAd(adLoaded);

        } else if (holder.getItemViewType() == InternalViewType.VIEW_TYPE_RADIO) {
            final RadioViewHolder radioViewHolder = (RadioViewHolder) holder;

            // Without an ad view, adapter positions equal list indexes. With one, the ads before
            // the row are subtracted: 40 radios give 2 ads, so position 5 maps to index 4 and
            // position 35 to index 33.
            int radioPosition = position;
            if (adView != null) {
                radioPosition =
                        adCalculator.adjustedPosition(position, InternalViewType.VIEW_TYPE_COUNT, visibleRadios.size());
            }

            final Radio radio = visibleRadios.get(radioPosition);

            radioViewHolder.bind(listener, radio);
        } else {
            Log.e(TAG, "This should never happen, not possible to bind viewType " + holder.getItemViewType());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // isAdAt already includes isAdSlot, and an ad row also needs an ad view. For example,
        // position 31 is an ad, while 30 and 32 are radios.
        boolean isAd = adCalculator.isAdAt(position, InternalViewType.VIEW_TYPE_COUNT)
                && adCalculator.isAdSlot(position)
                && adView != null;

        return isAd ? InternalViewType.VIEW_TYPE_NATIVE_AD : InternalViewType.VIEW_TYPE_RADIO;
    }

    @Override
    public int getItemCount() {
        int adsCount = 0;

        if (adView != null) {
            // The ad count grows with the visible list: 0 radios give no ads, 10 give 1, and 65
            // give the cap of 3.
            adsCount = adCalculator.countAdsUpTo(InternalViewType.VIEW_TYPE_COUNT, visibleRadios.size());
        }

        return visibleRadios.size() + adsCount;
    }

    public void setRadios(List<Radio> radios) {
        this.radios.clear();
        this.radios.addAll(radios);

        visibleRadios.clear();
        visibleRadios.addAll(radios);
        notifyDataSetChanged();
    }

    public void resetFilter() {
        // A fresh copy, as the visible list may still be the same object as radios
        visibleRadios = new ArrayList<>(radios);
        notifyDataSetChanged();
    }

    public void filter(String term) {
        visibleRadios = new ArrayList<Radio>();
        for (Radio radio : radios) {
            // Matches the term case-insensitively against the radio's search terms rather than its
            // name.
            if (radio.getSearchTerms().toLowerCase().contains(term.toLowerCase())) {
                visibleRadios.add(radio);
            }
        }

        notifyDataSetChanged();
    }

    static class InternalViewType {
        /**
         * Passed to the calculator as the ad view type count, which caps the number of ads at
         * three alongside setMaxAds.
         */
        protected static final int VIEW_TYPE_COUNT = 3;

        protected static final int VIEW_TYPE_RADIO = 1;
        protected static final int VIEW_TYPE_NATIVE_AD = 2;
    }
}
