/*
 * Shows the valid radios in a searchable list, with a native ad view handed to the adapter when
 * the device is connected, and opens a player screen for the radio the user picks. onCreate
 * injects dependencies, onViewCreated finds the views, and onActivityCreated builds the ad view
 * and adapter before the first load, since loadRadios skips work without an adapter. Radios come
 * from RadioService on a background thread and are handed to the adapter on the main thread. Picks
 * go through selectedRadio, opened directly or from the close callback of an interstitial set up
 * in onResume.
 */
package com.cylavel.coreradio.ui.radios;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.R;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.ui.adapter.RadiosAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.cylavel.coreradio.ui.listener.RadioActionHandler;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.ads.InterstitialAdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopRadiosFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, RadioActionHandler {

    private static final String TAG = TopRadiosFragment.class.getSimpleName();

    /**
     * Injected in onCreate with the other package-private fields below; null before that.
     */
    RadioService radioService;

    InterstitialAdManager adManager;

    AnalyticsTracker analytics;

    /**
     * Read in loadRadios to choose between the two orderings of the list.
     */
    PreferencesStore preferencesStore;

    IntentFactory navigator;

    /**
     * Only isConnected() is used, to decide whether the ad view is built.
     */
    NetworkHelper networkHelper;

    private Subscription subscription;
    private RecyclerView recyclerView;
    private RadiosAdapter adapter;
    private SearchView searchView;
    /**
     * Given to the adapter at construction and checked only by showInitialProgress; it is never
     * reassigned, so it is never null.
     */
    private List<Radio> radios = new ArrayList<>();

    private ProgressBar progressBar;

    /**
     * Set in onRadioSelected and read by openSelectedRadio, directly or from the ad close
     * callback.
     */
    private Radio selectedRadio;
    private InterstitialAd interstitialAd;

    public TopRadiosFragment() {
    }

    public static TopRadiosFragment newInstance() {
        return new TopRadiosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App)getActivity().getApplication()).getComponent().inject(this);
        setHasOptionsMenu(true);
        // Retained across configuration changes: fields survive, views and adapter are rebuilt by
        // onViewCreated and onActivityCreated, and the list is reloaded.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_radios, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_radios);
        // This screen has no empty-state view, only the progress bar and the list.
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_radios);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        NativeExpressAdView adView = null;
        // Without a connection no ad view is created and the adapter receives null.
        if (networkHelper.isConnected()){
            AdRequest adRequest = adManager.buildAdRequest();
            DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
            // Width in dp is pixels divided by density, e.g. 1080 px at density 3.0 gives 360.
            float screenWidth = displayMetrics.widthPixels / displayMetrics.density;
            // Ad width in dp: the screen width divided by the number of columns that fit
            int screenFitColumns = (int) screenWidth / (int) Math.max(
                    1.0,
                    screenWidth / (getActivity().getResources().getDimension(R.dimen.column_width)/displayMetrics.density));
            // Worked example for the width above: with 360 dp of screen and a column_width of 180
            // dp, 360 / 180 = 2 columns and the ad is 180 dp wide; at 400 dp, 2.22 is cast to 2
            // and the width is 200. A column wider than the screen gives a ratio below 1, raised
            // to 1 by Math.max, so the ad spans the full width.
            adView = new NativeExpressAdView(getActivity());
            adView.setAdUnitId(getActivity().getString(R.string.admob_native_top_radio));
            // AdSize takes width and height in dp, so the ad is screenFitColumns wide and 80 high.
            adView.setAdSize(new AdSize(screenFitColumns, 80));
            adView.loadAd(adRequest);
        }

        final DividerItemDecoration decor = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        // adView may be null here; the adapter is built over radios before loadRadios runs.
        this.adapter = new RadiosAdapter(this, radios, adView, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(decor);

        // Shows the progress bar and hides the list only while radios is empty.
        showInitialProgress();
        loadRadios();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An interstitial is prepared only when the interval for this key is reached. Otherwise
        // interstitialAd keeps its previous value. The listener's onAdClosed opens selectedRadio
        // after the ad.
        if(adManager.isIntervalReached("TOP_RADIO_ITEM_SELECTED")) {
            this.interstitialAd = adManager.createInterstitial("TOP_RADIO_ITEM_SELECTED");
            this.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openSelectedRadio();
                }
            });
            AdRequest adRequest = adManager.buildAdRequest();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending load from calling back into the adapter and views after destruction.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Public entry to refresh the list; both views are null-checked because it can run without a
     * view, and loadRadios skips the load if the adapter is not built yet.
     */
    public void showProgressAndReload() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        if (this.recyclerView != null) {
            this.recyclerView.setVisibility(View.GONE);
        }
        loadRadios();
    }

    // *********************************************************************************************
    // # RadioActionHandler implementation

    /**
     * Listener so that we can navigate to the Radio Selected.
     */
    @Override
    public void onRadioSelected(Radio radio){
        this.selectedRadio = radio;
        // A loaded ad is counted and shown, with the radio opened from onAdClosed. Without one,
        // the radio opens at once and is counted only if the interval is not reached, e.g. a due
        // but still loading ad gives an uncounted direct open.
        if(interstitialAd != null && interstitialAd.isLoaded()) {
            this.adManager.trackAdEvent("TOP_RADIO_ITEM_SELECTED");
            this.interstitialAd.show();
        } else {
            if (!this.adManager.isIntervalReached("TOP_RADIO_ITEM_SELECTED")) {
                this.adManager.trackAdEvent("TOP_RADIO_ITEM_SELECTED");
            }
            openSelectedRadio();
        }

    }

    /**
     * Just Interface. Nothing to do.
     */
    @Override
    public void onRadioRemoved(Radio radio) {
    }

    // *********************************************************************************************
    // # Search View support

    /**
     * Wires the search action of the menu to this fragment.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            // The cast assumes the menu item's action view is the support SearchView.
            this.searchView = (SearchView) searchItem.getActionView();
        }
        // Listeners are attached only with a search view and an attached activity; otherwise
        // typing does not filter.
        if (this.searchView != null && getActivity() != null) {
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchableInfo searchable = searchManager.getSearchableInfo(getActivity().getComponentName());
            this.searchView.setSearchableInfo(searchable);
            this.searchView.setOnQueryTextListener(this);
            this.searchView.setOnCloseListener(this);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Makes sure that if the user performed a search before, the filter is reset.
        this.onQueryTextChange("");

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false also lets the SearchView do its default submit handling.
        adapter.filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        adapter.filter(query);
        return false;
    }

    @Override
    public boolean onClose() {
        // Returning false keeps the SearchView's default close handling.
        adapter.resetFilter();
        return false;
    }

    // *********************************************************************************************
    // # Functional methods

    private void openSelectedRadio() {
        // selectedRadio is non-null here, since onRadioSelected sets it before every path that
        // reaches this method.
        this.analytics.trackEvent("View",
                "Radio Selected", this.selectedRadio.getName());

        Intent intent = navigator.radioPlayerIntent(this.selectedRadio);
        // The analytics event is recorded even when the fragment is detached; only the navigation
        // is skipped.
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, 1001);
        }
    }

    /**
     * Loads the radios in the background and hands them to the adapter.
     */
    private void loadRadios() {

        if (this.adapter != null) {
            // Position ordering calls getValidRadios(), any other setting getValidRadios(true);
            // work runs on a new thread and results arrive on the main thread. The field keeps
            // only the latest subscription, which is the one onDestroy can cancel.
            subscription = (this.preferencesStore.isOrderListByPosition()
                    ? radioService.getValidRadios()
                    : radioService.getValidRadios(true))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<Radio>>() {
                        @Override
                        public void onSuccess(List<Radio> result) {
                            // A null or empty result leaves the adapter's current list in place,
                            // so a reload that returns nothing keeps the old rows.
                            if (result != null && result.size() > 0) {
                                TopRadiosFragment.this.adapter.setRadios(result);
                            }
                            showContentOrEmpty();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The adapter keeps its rows; only progress and list visibility
                            // change.
                            Log.e(TAG, "Cannot load the radios", e);
                            showContentOrEmpty();
                        }
                    });
        } else {
            // Hit when a load is requested before onActivityCreated.
            Log.e(TAG, "Adapter not initialized, cannot load TopRadios");
        }
    }

    // *********************************************************************************************
    // Loading handling

    private void showInitialProgress() {
        // radios is never null, so no null check is needed here.
        if (this.radios.size() == 0) {
            if (this.progressBar != null){
                this.progressBar.setVisibility(View.VISIBLE);
            }
            if (this.recyclerView != null){
                this.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void showContentOrEmpty() {
        // Always ends with the list visible, even when it has no rows, since there is no empty
        // view.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        if (this.recyclerView != null){
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
