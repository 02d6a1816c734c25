/*
 * Shows the app's home screen: two radio-list tabs in a ViewPager and a quick-player bar for the
 * last played radio. The bar is filled by loadActiveRadio, which looks up the last radio id from
 * the playback store through RadioService on a background thread and applies the result on the UI
 * thread. That load runs on every resume, on every PlayerStateMessage received while the activity
 * is registered on the EventBus (between onStart and onStop), and when the radio player started
 * from the bar returns with request code 1001. The activeRadio and playerState it sets are what
 * onClick reads to choose play or pause. The sort menu item flips a stored preference and reloads
 * the two list fragments, whose references the pager adapter captures in instantiateItem.
 */
package com.cylavel.coreradio.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylavel.coreradio.App;
import com.cylavel.coreradio.Resources2;
import com.cylavel.coreradio.event.PlayerStateMessage;
import com.cylavel.coreradio.util2.AnalyticsTracker;
import com.cylavel.coreradio.util2.IntentFactory;
import com.cylavel.coreradio.util2.NetworkHelper;
import com.cylavel.coreradio.util2.PlayerStateStore;
import com.cylavel.coreradio.util2.PreferencesStore;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.ui.radios.FavoriteRadiosFragment;
import com.cylavel.coreradio.ui.radios.TopRadiosFragment;
import com.cylavel.coreradio.util.RatingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Main home screen of the application, containing a ViewPager with the different favorite/top lists of radios
 * and a quick player
 *
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    // Injected resources
    @Inject   RadioService radioService;
    /**
     * Used here only for the sort order of the radio lists.
     */
    @Inject PreferencesStore sortStore;
    @Inject PlayerStateStore playbackStore;
    @Inject NetworkHelper networkHelper;
    @Inject IntentFactory intentFactory;
    @Inject AnalyticsTracker analytics;

    // Active Radio service
    private String playerState;
    private Radio activeRadio;
    /**
     * Each loadActiveRadio overwrites this, so onDestroy can unsubscribe only the most recent
     * lookup.
     */
    private Subscription radioSubscription;

    // Quick Player
    private RelativeLayout quickPlayerLayout;
    private ImageView activeRadioImage;
    private TextView activeRadioTitle;
    private ImageView activeRadioAction;
    private ProgressBar activeRadioProgress;

    // Rating dialog, dismissed when the activity is destroyed
    private AlertDialog ratingDialog;

    // Internal fragment of the ViewPanel
    private TopRadiosFragment radioListFragment;
    private FavoriteRadiosFragment favoriteListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layouts.activity_home);

        // Inject dependencies
        ((App) getApplication()).getComponent().inject(this);

        // If called from the notification with a radio, start the radio player
        if (getIntent().getBooleanExtra("com.cylavel.coreradio.INTENT_NOTIFICATION", false)) {
            Radio radio = getIntent().getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO");
            if (radio != null) {
                // Reset the notification flag before firing another activity
                getIntent().putExtra("com.cylavel.coreradio.INTENT_NOTIFICATION", false);

                // Fire the radio player activity
                Intent playerIntent = intentFactory.radioPlayerIntent(radio);
                startActivity(playerIntent);
            }
        }

        // Show the rating dialog if needed
        ratingDialog = RatingDialog.showRatingDialogIfDue(this);

        // Track screen view
        analytics.trackScreenView("Home Activity");

        // Toolbar initialization
        Toolbar mToolbar = (Toolbar) findViewById(Resources2.Ids.toolbar);
        setSupportActionBar(mToolbar);

        // ViewPager configuration
        RadioPagerAdapter adapter = new RadioPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(Resources2.Ids.viewpager);
        viewPager.setAdapter(adapter);

        // TabLayout configuration
        TabLayout tabLayout = (TabLayout) findViewById(Resources2.Ids.tabLayout);
        // The tabs take their labels from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Quick Player initialization
        quickPlayerLayout = (RelativeLayout) findViewById(Resources2.Ids.quick_radio_player);
        // The bar and its action button both send clicks to this activity's onClick, which tells
        // them apart by view id.
        quickPlayerLayout.setOnClickListener(this);

        activeRadioImage = (ImageView) findViewById(Resources2.Ids.image_active_radio);
        activeRadioTitle = (TextView) findViewById(Resources2.Ids.title_active_radio);
        activeRadioAction = (ImageView) findViewById(Resources2.Ids.action_active_radio);
        activeRadioAction.setOnClickListener(this);
        activeRadioProgress = (ProgressBar) findViewById(Resources2.Ids.action_progress_bar);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Register on the Event Bus to receive messages from the service
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Load active radio
        loadActiveRadio();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregister from the Event Bus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Release the pending radio subscription and the dialog
        if (radioSubscription != null && !radioSubscription.isUnsubscribed()) {
            radioSubscription.unsubscribe();
        }

        if (ratingDialog != null && ratingDialog.isShowing()) {
            ratingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // RESULT_CANCELED is accepted as well, so returning from the player by the back button,
        // which gives RESULT_CANCELED unless the player sets a result, still refreshes the bar and
        // favorites.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                // The request code passed to startActivityForResult in onClick when the
                // quick-player bar is tapped.
                case 1001:
                    loadActiveRadio();

                    // Reload data if there were any change in the favorite status
                    if(favoriteListFragment != null){
                        // The favorite list reloads because the user may have changed a radio's
                        // favorite status while in the player.
                        favoriteListFragment.showProgressAndReload();
                    }
                    break;
                default:
                    Log.w(TAG, "Unknown request code " + requestCode);
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(Resources2.Menus.menu_home, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item offers the order the user can switch to: while ordered by position it shows the
        // alphabetical icon and title, and the reverse.
        MenuItem actionOrderList = menu.findItem(Resources2.Ids.action_order_list);

        if (sortStore.isOrderListByPosition()) {
            actionOrderList.setIcon(ContextCompat.getDrawable(this, Resources2.Drawables.sort_alphabetically));
            actionOrderList.setTitle(getString(Resources2.Strings.menu_item_order_alphabetically));
        } else {
            actionOrderList.setIcon(ContextCompat.getDrawable(this, Resources2.Drawables.sort_position));
            actionOrderList.setTitle(getString(Resources2.Strings.menu_item_order_position));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int id = item.getItemId();
        if (id == Resources2.Ids.action_sleep_timer) {
            analytics.trackEvent("Settings", "Sleep Timer Selected");
            Intent i = intentFactory.sleepTimerIntent();
            startActivity(i);

            result = true;
        } else if (id == Resources2.Ids.action_rate_app) {
            analytics.trackEvent("Social", "Rate Application");
            Intent i = intentFactory.rateAppIntent();
            startActivity(i);

            result = true;
        } else if (id == Resources2.Ids.action_share_app) {
            analytics.trackEvent("Social", "Share Application");
            Intent i = intentFactory.shareAppIntent();
            startActivity(i);

            result = true;
        } else if (id == Resources2.Ids.action_order_list) {
            // Change and update configuration
            sortStore.toggleOrderListByPosition();

            // Track the selected order
            if (sortStore.isOrderListByPosition()) {
                // The preference was just toggled, so this reads the new order.
                analytics.trackEvent("Settings", "Sort Radio by Position");
            } else {
                analytics.trackEvent("Settings", "Sort Radios Alphabetically");
            }

            // Force reload of radio list
            if (radioListFragment != null) {
                radioListFragment.showProgressAndReload();
            }

            if(favoriteListFragment != null){
                favoriteListFragment.showProgressAndReload();
            }

            // Refresh menu to display the correct label
            invalidateOptionsMenu();

            result = true;
        } else if (id == Resources2.Ids.action_settings) {
            Intent i = intentFactory.settingsIntent();
            startActivity(i);

            result = true;
        } else if (id == Resources2.Ids.action_close_application) {
            // Stop service
            Intent intent = intentFactory.stopIntent();
            // The stop request is sent to the player service before the activity finishes, and
            // System.exit then ends the whole process.
            startService(intent);

            finish();

            // Close the application
            System.exit(0);

            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Resources2.Ids.action_active_radio) { /* Start or pause the player */
            Intent intent;
            // Only "PLAYER_STATE.PLAY" pauses; any other state starts the player service with the
            // active radio. Both branches rely on loadActiveRadio having set playerState and
            // activeRadio, which also makes the bar visible.
            if (playerState.equals("PLAYER_STATE.PLAY")) {
                analytics.trackEvent("View", "Pause Radio from Quick Player", activeRadio.getName());
                intent = intentFactory.pauseIntent();
            } else {
                analytics.trackEvent("View", "Play Radio from Quick Player", activeRadio.getName());
                intent = intentFactory.playerServiceIntent(activeRadio);
            }
            startService(intent);
        } else if (id == Resources2.Ids.quick_radio_player) { /* Start radio player from action bar */
            // Start RadioPlayer activity for the next result to be caught in this activity
            analytics.trackEvent("View", "Quick Radio Selected", activeRadio.getName());
            Intent intent = intentFactory.radioPlayerIntent(activeRadio);
            // Started for a result so onActivityResult reloads the bar and favorites when the
            // player closes.
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Receiver method for event bus of the Player State changing. The active radio is reloaded
     * to reflect this change
     */
    @Subscribe
    public void onEvent(PlayerStateMessage playerStateMessage) {
        Log.d(TAG, "Received new event " + playerStateMessage);

        // Change radio data if we changed any station
        loadActiveRadio();
    }

    private void loadActiveRadio() {
        // Retrieve last radio id to display
        Long lastRadioId = playbackStore.getLastRadioId();

        // Both the work and the callback run on new threads, so onSuccess is not on the main
        // thread and has to hop there with runOnUiThread before touching views.
        radioSubscription = radioService.getById(lastRadioId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new SingleSubscriber<Radio>() {
                    @Override
                    public void onSuccess(final Radio radio) {
                        // Turn execution on the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activeRadio = radio;
                                // A null result hides the whole bar, for example when no radio has
                                // been played yet.
                                if (activeRadio == null) {
                                    quickPlayerLayout.setVisibility(View.GONE);
                                } else {
                                    quickPlayerLayout.setVisibility(View.VISIBLE);
                                    activeRadioTitle.setText(activeRadio.getName());

                                    // Set drawable image if defined
                                    activeRadioImage.setVisibility(View.GONE);
                                    if (activeRadio.getDrawable() != null) {
                                        // With a null type, getIdentifier needs the drawable
                                        // string in the full "package:type/name" form and returns
                                        // 0 when no such resource exists.
                                        int radioImage = getResources().getIdentifier(activeRadio.getDrawable(), null, getPackageName());
                                        if (radioImage != 0) {
                                            activeRadioImage.setVisibility(View.VISIBLE);
                                            Glide.with(getApplicationContext())
                                                    .load(radioImage)
                                                    .into(activeRadioImage);
                                        }
                                    }


                                    // Initialize playerState
                                    playerState = playbackStore.getStateForRadio(activeRadio.getId());
                                    switch (playerState) {
                                        // While buffering the progress spinner replaces the action
                                        // button; every other state shows the button.
                                        case "PLAYER_STATE.BUFFERING":
                                            activeRadioAction.setVisibility(View.GONE);
                                            activeRadioProgress.setVisibility(View.VISIBLE);
                                            break;
                                        default:
                                            activeRadioAction.setVisibility(View.VISIBLE);
                                            activeRadioProgress.setVisibility(View.GONE);
                                            break;
                                    }

                                    // Update action button image
                                    Drawable actionImage;
                                    // The button shows pause while playing and play in every other
                                    // state, matching the branch taken in onClick.
                                    if (playerState.equals("PLAYER_STATE.PLAY")) {
                                        actionImage = ContextCompat.getDrawable(getApplicationContext(), Resources2.Drawables.ic_pause_white);
                                    } else {
                                        actionImage = ContextCompat.getDrawable(getApplicationContext(), Resources2.Drawables.ic_play_white);
                                    }
                                    activeRadioAction.setImageDrawable(actionImage);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are ignored
                    }
                });
    }

    /**
     * Pages are fixed: position 1 is the favorites list and any other position the top list.
     */
    public class RadioPagerAdapter extends FragmentPagerAdapter {

        public RadioPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            android.support.v4.app.Fragment result;
            switch (position) {
                case 1:
                    result = FavoriteRadiosFragment.newInstance();
                    break;
                default:
                    result = TopRadiosFragment.newInstance();
                    break;
            }
            return result;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When the FragmentManager already holds the fragment, for example after the activity
            // is recreated, the superclass returns it without calling getItem, so capturing the
            // reference here keeps both fields set in either case.
            android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 1:
                    favoriteListFragment = (FavoriteRadiosFragment) fragment;
                    break;
                default:
                    radioListFragment = (TopRadiosFragment) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, so positions 0 and 1 are the only ones asked for.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String result;
            switch (position) {
                case 1:
                    result = getString(Resources2.Strings.view_pager_favorite_radios);
                    break;
                default:
                    result = getString(Resources2.Strings.view_pager_radios);
                    break;
            }
            return result;
        }
    }
}
