/*
 * Shows the user's favorite radios in a searchable list with a progress bar and an empty-state
 * label, and opens a player screen for the radio the user picks. Dependencies are injected in
 * onCreate, views are looked up in onViewCreated, and onActivityCreated builds the adapter before
 * the first load, because loadFavorites does nothing without an adapter. Loads run through
 * RadioService on a background thread and return on the main thread, where the adapter is refilled
 * and showContentOrEmpty picks which view is visible. A pick is stored in selectedRadio and opened
 * either at once or from the close callback of an interstitial prepared in onResume.
 */
package com.cylavel.coreradio.ui.radios;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.R;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.ui.adapter.FavoriteRadiosAdapter;
import android.support.v7.widget.DividerItemDecoration;
import com.cylavel.coreradio.ui.listener.RadioActionHandler;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.ads.InterstitialAdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public class FavoriteRadiosFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, RadioActionHandler {

    private static final String TAG = FavoriteRadiosFragment.class.getSimpleName();

    /**
     * Filled by injection in onCreate, along with the other package-private service fields below;
     * they stay null before then.
     */
    RadioService radioService;

    /**
     * Decides whether an interstitial is due for the "FAVORITE_ITEM_SELECTED" key, creates and
     * requests it, and counts selections for that key.
     */
    InterstitialAdManager adManager;

    AnalyticsTracker analytics;

    /**
     * Only read in loadFavorites, to choose the list order.
     */
    PreferencesStore preferencesStore;

    /**
     * Builds the intent that opens the player for a radio.
     */
    IntentFactory navigator;

    private Subscription subscription;
    private RecyclerView recyclerView;
    private FavoriteRadiosAdapter adapter;
    private SearchView searchView;
    /**
     * Handed to the adapter at construction and checked by showInitialProgress and
     * showContentOrEmpty to choose between progress, list and empty label; it is never reassigned
     * here.
     */
    private List<Radio> radios = new ArrayList<>();

    private ProgressBar progressBar;
    private TextView emptyView;

    /**
     * Written by onRadioSelected before any path that reads it, so openSelectedRadio, including
     * the ad close callback, sees the last picked radio.
     */
    private Radio selectedRadio;
    /**
     * Null until onResume finds the ad interval reached; after that it keeps the last created ad.
     */
    private InterstitialAd interstitialAd;

    public FavoriteRadiosFragment() {
    }

    public static FavoriteRadiosFragment newInstance() {
        return new FavoriteRadiosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App)getActivity().getApplication()).getComponent().inject(this);
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment,
        // which is where the search view is wired.
        setHasOptionsMenu(true);
        // The instance survives configuration changes, so injected fields, radios and
        // selectedRadio stay, while views are rebuilt and onActivityCreated runs again, creating a
        // new adapter over the same list and reloading.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite_radios, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three views are null until this runs; several methods check them for null because
        // they can be called earlier.
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_favorite_radios);
        this.emptyView = (TextView) view.findViewById(R.id.favourite_radio_list_empty);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_favorite_radios);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);


        DividerItemDecoration decor = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decor);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Must be created before loadFavorites, which logs an error and skips the load while the
        // adapter is null.
        this.adapter = new FavoriteRadiosAdapter(this, radios);
        recyclerView.setAdapter(adapter);

        // The progress bar is shown only while radios is empty, so a retained instance that
        // already has data reloads without a spinner.
        showInitialProgress();
        loadFavorites();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prepared here so the ad has time to load before a radio is picked; when the interval is
        // not reached, interstitialAd keeps its previous value.
        if(adManager.isIntervalReached("FAVORITE_ITEM_SELECTED")) {
            this.interstitialAd = adManager.createInterstitial("FAVORITE_ITEM_SELECTED");
            this.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The radio opens only after the user closes the ad, using whatever
                    // selectedRadio holds at that moment.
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
        // Stops result delivery after the fragment is gone, so the callbacks no longer touch the
        // adapter or views.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Callable from outside the fragment; views are null-checked because it may run before
     * onViewCreated, and loadFavorites then does nothing if there is no adapter yet.
     */
    public void showProgressAndReload() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
        if (this.recyclerView != null) {
            this.recyclerView.setVisibility(View.GONE);
        }
        loadFavorites();
    }

    // *********************************************************************************************
    // # RadioActionHandler implementation

    @Override
    public void onRadioSelected(Radio radio) {
        this.selectedRadio = radio;
        // With a loaded ad the selection is counted and the radio opens from onAdClosed. Otherwise
        // the radio opens at once and the selection is counted only when the interval is not
        // reached; for example, a due ad that is still loading gives no count and a direct open.
        if(interstitialAd != null && interstitialAd.isLoaded()) {
            this.adManager.trackAdEvent("FAVORITE_ITEM_SELECTED");
            this.interstitialAd.show();
        } else {
            if (!this.adManager.isIntervalReached("FAVORITE_ITEM_SELECTED")) {
                this.adManager.trackAdEvent("FAVORITE_ITEM_SELECTED");
            }
            openSelectedRadio();
        }
    }

    @Override
    public void onRadioRemoved(Radio radio) {
        // The whole list is reloaded from the service rather than the row being dropped from the
        // adapter.
        this.radioService.removeFromFavorite(radio);
        loadFavorites();
    }

    // *********************************************************************************************
    // # Search View support

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            // The action view is assumed to be the support SearchView; any other type would throw
            // ClassCastException.
            this.searchView = (SearchView) searchItem.getActionView();
        }
        // Without an attached activity there is no SearchManager, so the listeners stay unset and
        // typing does not filter this list.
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
        // Returning false lets the SearchView carry out its default submit action after the
        // adapter is filtered.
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
        // Returning false keeps the SearchView's default close behavior of clearing and dismissing
        // the field.
        adapter.resetFilter();
        return false;
    }

    // *********************************************************************************************
    // # Functional methods

    private void openSelectedRadio() {
        // selectedRadio is non-null here, because onRadioSelected sets it before every path that
        // reaches this method.
        analytics.trackEvent("View",
                "Favorite Radio Selected",
                this.selectedRadio.getName());

        Intent intent = navigator.radioPlayerIntent(selectedRadio);
        // The request is started from the activity, so the result for code 1001 goes to the
        // activity rather than this fragment; getActivity() is not null-checked here.
        getActivity().startActivityForResult(intent, 1001);
    }

    private void loadFavorites() {

        if (this.adapter != null) {
            // The preference picks getFavoriteRadios() when ordering by position and
            // getFavoriteRadios(true) otherwise. Work runs on a new thread and results arrive on
            // the main thread, where views may be touched. Each call replaces subscription, so
            // onDestroy only unsubscribes the latest load.
            subscription = (this.preferencesStore.isOrderListByPosition()
                    ? radioService.getFavoriteRadios()
                    : radioService.getFavoriteRadios(true))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<List<Radio>>() {
                        @Override
                        public void onSuccess(List<Radio> result) {
                            // A null result is treated as an empty list.
                            if (result == null) {
                                result = new ArrayList<>();
                            }
                            adapter.setRadios(result);
                            showContentOrEmpty();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the adapter keeps its current rows and only the visible
                            // state is refreshed.
                            showContentOrEmpty();
                        }
                    });
        } else {
            // Reached when a load is requested before onActivityCreated, such as from
            // showProgressAndReload.
            Log.e(TAG, "Cannot load the FavoriteRadios adapter is not initialized.");
        }
    }

    // *********************************************************************************************
    // Loading handling

    private void showInitialProgress() {
        // progressBar is not null-checked, so this must run after onViewCreated.
        if (this.radios == null || this.radios.size() == 0) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void showContentOrEmpty() {

        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }

        // A null radios skips the empty label and shows the list.
        if (this.radios != null && this.radios.size() <= 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);

        } else {
            this.emptyView.setVisibility(View.GONE);
            if (this.recyclerView != null) {
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
