/*
 * Lists recently played radios, with an optional native ad handed to the adapter, and shows an
 * empty-state text when there are none. The history comes from an Rx Single, and loadRecentRadios
 * runs it both at creation and after each removal. Selecting a radio opens the player and finishes
 * this list, so the two screens replace each other.
 */
package com.cylavel.coreradio.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.R;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.ads.InterstitialAdManager;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.ui.adapter.RadiosAdapter;
import com.cylavel.coreradio.ui.listener.RadioActionHandler;
import android.support.v7.widget.DividerItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class RecentRadiosActivity extends AppCompatActivity implements RadioActionHandler {
    /**
     * These fields are filled in by the component's inject call in onCreate, so they are null
     * until that call returns.
     */
    IntentFactory intentFactory;
    NetworkHelper networkHelper;
    InterstitialAdManager adManager;
    RadioService radioService;
    AnalyticsTracker analytics;

    private RecyclerView recyclerView;
    private RadiosAdapter adapter;
    private TextView emptyView;
    private Subscription subscription;
    /**
     * Starts empty and goes to the adapter at creation; loaded results reach the adapter through
     * setRadios instead.
     */
    private List<Radio> radios=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_radios);

        ((App) getApplication()).getComponent().inject(this);

        setTitle(getString(R.string.label_recent_radios));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        analytics.trackScreenView("Recent Radio List Activity");

        // Stays null when offline, so the adapter is built with a null ad view in that case.
        com.google.android.gms.ads.NativeExpressAdView adView = null;
        if (networkHelper.isConnected()) {
            AdRequest adRequest = adManager.buildAdRequest();

            // Ad width in dp, capped at 1200
            DisplayMetrics displayMetrics=getResources().getDisplayMetrics();
            // Pixels divided by density give the width in dp: 1080 px at density 3.0 gives 360 dp,
            // while 2560 px at density 1.0 gives 2560, which is cut down to 1200.
            int adWidth=(int)(displayMetrics.widthPixels/displayMetrics.density);
            if (adWidth>1200) {
                adWidth=1200;
            }

            adView = new com.google.android.gms.ads.NativeExpressAdView(this);
            adView.setAdUnitId(getString(R.string.admob_native_recent_radio));
            adView.setAdSize(new AdSize(adWidth, 80));
            adView.loadAd(adRequest);
        }

        LinearLayoutManager layoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        adapter=new RadiosAdapter(this, radios, adView, true);
        recyclerView=(RecyclerView)findViewById(R.id.recent_radios_recycle_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);

        emptyView=(TextView)findViewById(R.id.recent_radios_list_empty);

        // The load is asynchronous, so the list is empty until onSuccess runs.
        loadRecentRadios();
    }


    //region Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recent_radios, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_rate_app) {
            analytics.trackEvent("Social", "Rate Application");

            startActivity(intentFactory.rateAppIntent());
        }else if (id == R.id.action_share_app) {
            analytics.trackEvent("Social", "Share Application");

            startActivity(intentFactory.shareAppIntent());
        }  else if (id == R.id.action_settings) {
            startActivity(intentFactory.settingsIntent());
        }else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }
    //endregion


    //region Activity lifecycle methods
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling prevents a pending load from touching views after the activity is destroyed.
        if (subscription!=null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
    //endregion


    //region RadioActionHandler
    @Override
    public void onRadioSelected(Radio radio) {
        // A null radio is ignored, as it is in onRadioRemoved.
        if (radio!=null) {
            analytics.trackEvent("View", "Recent Radio List Selected", radio.getName());

            startActivity(intentFactory.radioPlayerIntent(radio));
            finish();
        }
    }

    @Override
    public void onRadioRemoved(Radio radio) {
        if (radio!=null) {
            analytics.trackEvent("View", "Remove Radio From Recent Radios", radio.getName());

            // The history is reloaded after the removal, so the list reflects the service's stored
            // history rather than an edit made locally.
            radioService.removeFromHistory(radio);
            loadRecentRadios();
        }
    }
    //endregion


    //region Private methods
    private void loadRecentRadios() {
        subscription = radioService.getRecentlyPlayed()

                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())

                .subscribe(new SingleSubscriber<List<Radio>>() {
                    @Override
                    public void onSuccess(final List<Radio> result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty result, or an adapter not yet created, hides the
                                // list and shows the empty text instead.
                                if (result !=null && result.size() > 0 && adapter!=null) {
                                    adapter.setRadios(result);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                    // A failed load shows the empty-state text, as an empty history does.
                    @Override
                    public void onError(Throwable e) {
                        onSuccess(null);
                    }
                });
    }
    //endregion
}
