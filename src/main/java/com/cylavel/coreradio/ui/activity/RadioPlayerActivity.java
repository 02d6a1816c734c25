/*
 * Shows one radio, passed in the launching intent, on a player screen with header art, city and
 * frequency, play/stop, favorite and share controls, a music-volume slider, a native ad and a
 * horizontal strip of recently played radios. Playback itself runs in a service that the activity
 * only starts with intents from intentFactory. The screen reads this radio's state from
 * playerStateStore on every resume and whenever a PlayerStateMessage arrives over EventBus, which
 * it listens to only between onStart and onStop. Choosing a recent radio may first show an
 * interstitial that onResume loaded, and the next player screen opens when that ad closes or at
 * once if there is none. Recent radios come from an Rx Single whose subscription is released in
 * onDestroy.
 */
package com.cylavel.coreradio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.R;
import com.cylavel.coreradio.event.PlayerStateMessage;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.BitmapBlur;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.ads.InterstitialAdManager;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.ui.adapter.RecentRadiosAdapter;
import com.cylavel.coreradio.util.LetterColorProvider;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RadioPlayerActivity extends AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, RecentRadiosAdapter.RadioClickListener {

    private static final String TAG = RadioPlayerActivity.class.getSimpleName();

    /**
     * These package-visible fields are filled in by the component's inject call in onCreate, so
     * they are null until that call returns.
     */
    RadioService radioService;
    PlayerStateStore playerStateStore;
    InterstitialAdManager adManager;
    AnalyticsTracker analytics;
    NetworkHelper networkHelper;
    IntentFactory intentFactory;
    BitmapBlur bitmapBlurrer;
    PreferencesStore playbackPreferences;

    /**
     * The radio read from the intent extra; every state lookup, favorite change and analytics
     * label on this screen is keyed on it.
     */
    private Radio radio;
    private ImageView actionButton;
    private ImageView favoriteButton;
    private ProgressBar progressBar;
    /**
     * Backs the RecentRadiosAdapter and is cleared and refilled in place, so the adapter keeps the
     * same list object and only needs a notify.
     */
    private List<Radio> recentRadios=new ArrayList<>();
    private AudioManager audioManager;
    private Subscription recentRadiosSubscription;
    /**
     * Null until onResume finds the ad interval reached, and possibly still loading when a recent
     * radio is clicked, so onRadioClick checks both null and isLoaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept in a field because openRecentRadio may run later, from the interstitial's close
     * callback, rather than straight from the click.
     */
    private Radio currentRecentRadio;

    //region Activity Lifecycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_player);

        // Injection must come first, because analytics, networkHelper, radioService and the other
        // injected fields are used right below.
        ((App) getApplication()).getComponent().inject(this);

        analytics.trackScreenView("Radio Player Activity");

        // Later lines call radio.getName() and radio.getId() without a null check, so the
        // launching intent must carry this extra.
        radio = getIntent().getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        CollapsingToolbarLayout collapsingToolbarLayout=(CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(radio.getName());

        audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        final ImageView blurImage = (ImageView)findViewById(R.id.player_header_blur_image);
        ImageView headerImage = (ImageView)findViewById(R.id.player_header_image);

        TextView headerName = (TextView)findViewById(R.id.player_header_name);
        TextView headerDescription = (TextView)findViewById(R.id.player_header_description);

        ImageView shareButton = (ImageView)findViewById(R.id.player_controls_share);
        shareButton.setOnClickListener(this);

        actionButton = (ImageView)findViewById(R.id.player_controls_action);
        actionButton.setOnClickListener(this);

        favoriteButton = (ImageView)findViewById(R.id.player_controls_favorite);
        favoriteButton.setOnClickListener(this);

        progressBar = (ProgressBar)findViewById(R.id.player_controls_progress_bar);
        final ViewGroup adContainer = (ViewGroup)findViewById(R.id.layout_native_ad);

        // The native ad is only requested when a connection is reported; offline, the whole ad
        // container is hidden instead.
        if (networkHelper.isConnected()) {
            AdRequest adRequest = adManager.buildAdRequest();
            final com.google.android.gms.ads.NativeExpressAdView adView = new com.google.android.gms.ads.NativeExpressAdView(this);
            adView.setAdUnitId(getString(R.string.admob_native_radio_player));
            // Fixed size of 320 by 80 dp, unlike the recent list, which sizes its ad to the screen
            // width.
            adView.setAdSize(new AdSize(320, 80));
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad view joins the container only once an ad has loaded, so whatever the
                    // layout holds there stays visible until then.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            });
        } else {
            adContainer.setVisibility(View.GONE);
        }

        headerName.setText(radio.getName());

        String frequency = "";
        // Only the first city is used; with a null or empty city list, both the name and the
        // frequency fall back to empty strings.
        String city = (radio.getCities() != null && radio.getCities().size() > 0) ? radio.getCities().get(0).getName() : "";
        frequency = (radio.getCities() != null && radio.getCities().size() > 0) ? radio.getCities().get(0).getFrequency() : "";

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(city);

        // The dot separator is added only when both parts are non-empty: a city "A" with frequency
        // "99.1" gives "A · 99.1", while city "A" with an empty frequency gives just "A".
        if (!stringBuilder.toString().equals("") && (frequency != null && !frequency.equals(""))) {
            stringBuilder.append(" · ");
        }
        stringBuilder.append(frequency);

        // When both parts are empty, the description line is hidden rather than shown blank.
        if (stringBuilder.toString().equals("")) {
            headerDescription.setVisibility(View.GONE);
        } else {
            headerDescription.setText(stringBuilder);
        }

        String drawableName=radio.getDrawable()!=null ? radio.getDrawable() : "";
        // With a null type argument, the name must be a full resource reference that includes its
        // type; getIdentifier returns 0 when nothing matches, which selects the letter-colour
        // branch below.
        int resourceId=getResources().getIdentifier(drawableName, null, getPackageName());

        if (resourceId!=0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 16 decodes at 1/16 of the width and height, so 1/256 of the pixels.
            // That is enough for an image that is only shown blurred.
            options.inSampleSize=16;

            Bitmap originalBitmap=BitmapFactory.decodeResource(getResources(), resourceId, options);
            final Bitmap blurredBitmap=bitmapBlurrer.blur(originalBitmap);
            blurImage.post(new Runnable() {
                @Override
                public void run() {
                    blurImage.setImageBitmap(blurredBitmap);
                }
            });

            // The sharp header uses the full resource, not the downsampled bitmap.
            headerImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resourceId));
        } else {
            // With no drawable, the blurred area becomes a solid colour chosen from the first
            // character of the radio name.
            char initialCharacter=radio.getName().toCharArray()[0];
            blurImage.setBackgroundColor(LetterColorProvider.getLetterColor(getApplicationContext(), initialCharacter));
        }

        SeekBar audioSeekBar = (SeekBar)findViewById(R.id.player_audio_seek_bar);
        // The bar's range matches the music stream's volume index, so a max of 15 gives positions
        // 0 to 15, and each position is written back unchanged as the volume.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        audioSeekBar.setMax(maxVolume);
        audioSeekBar.setProgress(currentVolume);
        // The listener is attached after setProgress, so setting the initial position does not
        // write the volume back.
        audioSeekBar.setOnSeekBarChangeListener(this);

        Drawable favoriteDrawable=ContextCompat.getDrawable(this, R.drawable.btn_rating_star_off_gray);
        // The star shows the stored favorite state at creation; after that, toggleFavorite swaps
        // the drawable itself.
        if (radioService.isFavorite(radio.getId())) {
            favoriteDrawable=ContextCompat.getDrawable(this, R.drawable.btn_rating_star_on);
        }
        favoriteButton.setImageDrawable(favoriteDrawable);

        LinearLayoutManager recentLayoutManager= new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        final LinearLayout recentLayout = (LinearLayout) findViewById(R.id.player_recent_radios);
        final RecyclerView recentRecyclerView = (RecyclerView) findViewById(R.id.player_recent_radios_recycle_view);
        recentRecyclerView.setAdapter(new RecentRadiosAdapter(this, recentRadios));
        recentRecyclerView.setLayoutManager(recentLayoutManager);
        recentRecyclerView.setNestedScrollingEnabled(false);
        // The load runs on a new thread and its result is delivered on the main thread, so
        // onSuccess can touch the adapter and views directly; the subscription is kept so
        // onDestroy can cancel it.
        recentRadiosSubscription = radioService.getRecentlyPlayed()

                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SingleSubscriber<List<Radio>>() {
            @Override
            public void onSuccess(List<Radio> result) {
                recentRadios.clear();
                recentRadios.addAll(result);
                recentRecyclerView.getAdapter().notifyDataSetChanged();
                // An empty history hides the whole recent section; nothing in this class shows it
                // again.
                if (recentRadios.size()==0) {
                    recentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });

        // Start playback right away unless this radio is the last one played
        if (playbackPreferences.isQuickPlayEnabled() && playerStateStore.getLastRadioId()!=radio.getId()) {
            // Only when the quick-play preference is on; otherwise playback waits for the play
            // button.
            startService(intentFactory.playerServiceIntent(radio));
        }

        TextView recentMoreButton=(TextView) findViewById(R.id.recent_radio_more);
        recentMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.trackEvent("View", "Button More Recent Radios Selected");

                Intent recentRadiosIntent=intentFactory.recentRadiosIntent();
                startActivity(recentRadiosIntent);
                // Finishing here means the player is not kept under the recent list in the back
                // stack.
                finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only while the activity is started; state changes made while it is
        // stopped are picked up by updateControls in onResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateControls();

        // A new interstitial is created and loaded on each resume that finds the interval reached
        // under this key; loading is asynchronous, so it may not be ready by the time onRadioClick
        // runs.
        if (adManager.isIntervalReached("RADIO_PLAYER_RECENT_ITEM_SELECTED")) {
            AdRequest adRequest = adManager.buildAdRequest();
            interstitialAd = adManager.createInterstitial("RADIO_PLAYER_RECENT_ITEM_SELECTED");
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late result from refreshing the adapter and views of a destroyed
        // activity.
        if (recentRadiosSubscription!=null && !recentRadiosSubscription.isUnsubscribed()) {
            recentRadiosSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true; any other id falls through to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_sleep_timer) {
            analytics.trackEvent("Settings", "Sleep Timer Selected");

            startActivity(intentFactory.sleepTimerIntent());
        } else if (id == R.id.action_rate_app) {
            analytics.trackEvent("Social", "Rate Application");

            startActivity(intentFactory.rateAppIntent());
        } else if (id == R.id.action_share_app) {
            analytics.trackEvent("Social", "Share Application");

            startActivity(intentFactory.shareAppIntent());
        } else if (id == R.id.action_settings) {
            startActivity(intentFactory.settingsIntent());
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_radio_player, menu);
        return true;
    }
    //endregion


    //region View.OnClickListener
    @Override
    public void onClick(View v) {
        int id=v.getId();

        // One listener serves the play/stop, favorite and share buttons, dispatched by view id.
        if (id == R.id.player_controls_action) {
            togglePlayback();

        } else if (id == R.id.player_controls_favorite) {
            toggleFavorite();

        } else if (id == R.id.player_controls_share) {
            analytics.trackEvent("View", "Share Radio", radio.getName());

            startActivity(intentFactory.shareRadioIntent(radio));
        }
    }
    //endregion


    //region RecentRadiosAdapter.RadioClickListener
    @Override
    public void onRadioClick(Radio radio) {
        currentRecentRadio=radio;

        // Show the interstitial first when it is loaded, then open the radio once it closes
        if (interstitialAd!=null && interstitialAd.isLoaded()) {
            // The ad event is counted when the interstitial is shown, and the next radio opens
            // only after the user closes the ad.
            adManager.trackAdEvent("RADIO_PLAYER_RECENT_ITEM_SELECTED");

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openRecentRadio();
                }
            });
            interstitialAd.show();
        } else {
            // With no loaded ad, the event is still counted while the interval is not reached,
            // which moves the count toward the next ad. When the interval is reached but the ad
            // has not loaded, the event is not counted, so an ad stays due.
            if (!adManager.isIntervalReached("RADIO_PLAYER_RECENT_ITEM_SELECTED")) {
                adManager.trackAdEvent("RADIO_PLAYER_RECENT_ITEM_SELECTED");
            }

            openRecentRadio();
        }
    }
    //endregion


    //region Private methods
    private void openRecentRadio() {
        analytics.trackEvent("View", "Recent Radio Selected", currentRecentRadio.getName());
        // This screen is finished right after the new player is started, so the new player
        // replaces it rather than stacking on it.
        startActivityForResult(intentFactory.radioPlayerIntent(currentRecentRadio), 1001);
        finish();
    }

    @Subscribe
    public void onEvent(PlayerStateMessage event){
        switch (event.state) {
            case "PLAYER_STATE.ERROR":
                Toast.makeText(this, getString(R.string.message_error_loading_radio), Toast.LENGTH_SHORT).show();
                break;
            case "PLAYER_STATE.ERROR_NETWORK":
                Toast.makeText(this, getString(R.string.message_error_loading_radio_no_internet), Toast.LENGTH_SHORT).show();
                break;
            case "PLAYER_STATE.ERROR_WIFI":
                Toast.makeText(this, getString(R.string.message_error_loading_radio_no_wifi), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

        updateControls();
    }

    private void updateControls() {
        // A switch on a String throws when the value is null, so the store must return a non-null
        // state for any radio id.
        String currentState=playerStateStore.getStateForRadio(radio.getId());

        switch (currentState) {
            // Buffering swaps the button for the spinner; any other state shows the button and
            // hides the spinner.
            case "PLAYER_STATE.BUFFERING":
                actionButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                actionButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
        }

        Drawable drawable;
        // The stop icon is shown only for the PLAY state; buffering, errors and idle all show
        // play.
        if (currentState.equals("PLAYER_STATE.PLAY")) {
            drawable=ContextCompat.getDrawable(this, R.drawable.ic_stop_white);
        } else {
            drawable=ContextCompat.getDrawable(this, R.drawable.ic_play_white);
        }
        actionButton.setImageDrawable(drawable);
    }

    private void togglePlayback() {
        Intent playIntent=null;
        String currentState=playerStateStore.getStateForRadio(radio.getId());

        // Only PLAY leads to a stop intent; any other state, buffering included, sends a fresh
        // start request for this radio.
        if (currentState.equals("PLAYER_STATE.PLAY")) {
            analytics.trackEvent("View", "Stop Radio from Radio Player", radio.getName());
            playIntent=intentFactory.stopIntent();
        } else {
            analytics.trackEvent("View", "Play Radio from Radio Player", radio.getName());
            playIntent=intentFactory.playerServiceIntent(radio);
        }
        startService(playIntent);
    }

    private void toggleFavorite() {
        // The current favorite state is read from the service on each tap, so the toggle follows
        // stored state rather than the button's icon.
        if (radioService.isFavorite(radio.getId())) {
            analytics.trackEvent("View", "Remove Radio From Favorites", radio.getName());

            radioService.removeFromFavorite(radio);
            Toast.makeText(this, getString(R.string.message_radio_player_removed_favorites), Toast.LENGTH_SHORT).show();
            favoriteButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_rating_star_off_gray));
        } else {
            analytics.trackEvent("View", "Add Radio From Favorites", radio.getName());

            radioService.addToFavorite(radio);
            Toast.makeText(this, getString(R.string.message_radio_player_added_favorites), Toast.LENGTH_SHORT).show();
            favoriteButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_rating_star_on));
        }
    }
    //endregion


    //region OnSeekBarChangeListener
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change is applied, whether it came from the user or not; flags of 0 set the volume
        // without showing system volume UI or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    /**
     * Left empty because the volume is already applied on each progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    //endregion
}
