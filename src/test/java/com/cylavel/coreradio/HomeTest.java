/*
 * Robolectric tests that drive the home screen end to end. They cover the radio list loaded from
 * the bundled raw data, the favourites tab ordered by play count, sorting and searching from the
 * toolbar, the quick player bar fed by the stored player state, ad rows and ad counters, the menu
 * actions, the rating dialog and the notification intent. Each test seeds state through the
 * module's services or through shared preferences before startHome, then reads the rows back by
 * their text views. The controller field links startHome to later pause, stop and destroy calls,
 * so a test can restart the screen and check what persisted.
 */
package com.cylavel.coreradio;

import static com.cylavel.coreradio.Robo.module;
import static com.cylavel.coreradio.Robo.radio;
import static com.cylavel.coreradio.Robo.texts;
import static com.cylavel.coreradio.Robo.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.event.PlayerStateMessage;
import com.cylavel.coreradio.ui.activity.HomeActivity;
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity;
import com.cylavel.coreradio.ui.activity.SettingsActivity;
import com.cylavel.coreradio.ui.activity.SleepTimerActivity;
import com.cylavel.coreradio.ui.adapter.RadiosAdapter;
import com.cylavel.coreradio.ui.adapter.holder.NativeAdViewHolder;
import com.google.android.gms.ads.NativeExpressAdView;
import com.cylavel.coreradio.util.RatingDialog;
import com.cylavel.coreradio.util2.PlayerStateStore;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * A RecyclerView creates views only for rows that fit on screen, so the tall screen set here keeps
 * more rows laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class HomeTest {

    /**
     * Set by startHome and read by list and by the lifecycle calls in the tests, so after a
     * restart list reads from the new activity.
     */
    private ActivityController<HomeActivity> controller;

    /**
     * setup runs the activity through create, start and resume. The wait returns only once at
     * least one radio name is shown, so later assertions never run against a list that has not yet
     * filled.
     */
    private HomeActivity startHome() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final RecyclerView radios = controller.get().findViewById(R.id.recycler_view_radios);
        waitUntil(() -> texts(radios, R.id.radio_name).size() > 0);
        return controller.get();
    }

    private RecyclerView list(int id) {
        return controller.get().findViewById(id);
    }

    private List<String> dataNames() throws Exception {
        // The \A delimiter makes the Scanner return the whole resource as one token, which is
        // parsed as a JSON array. Names come back in file order, the order the home list is
        // expected to show by default.
        JSONArray data = new JSONArray(new Scanner(Robo.app().getResources().openRawResource(R.raw.data)).useDelimiter("\\A").next());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) names.add(data.getJSONObject(i).getString("name"));
        return names;
    }

    /**
     * Counts the entries logged under the Ads tag with the ad-request message, so a test can
     * compare the count before and after a step.
     */
    private int adRequests() {
        int requests = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.equals("Starting ad request.")) requests++;
        }
        return requests;
    }

    /**
     * Looked up afresh on each call, because the test reads the title and icon again after
     * toggling.
     */
    private MenuItem orderItem(HomeActivity home) {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_order_list);
    }

    /**
     * Each addToHistory call records one play, so times sets the play count that the favourites
     * tab sorts by.
     */
    private void playTimes(RadioService service, long id, int times) {
        for (int i = 0; i < times; i++) service.addToHistory(radio(id));
    }

    @Test
    public void homeListsTheRadiosOfTheDataWithTheirFavouriteFlag() throws Exception {
        // Marked before startHome so that the first load already carries the flag.
        module().provideRadioService().addToFavorite(radio(104));
        startHome();

        assertEquals(dataNames(), texts(list(R.id.recycler_view_radios), R.id.radio_name));
        // Radio 104 must be the only favourite among all valid radios; the radio name serves as
        // the failure message.
        for (Radio radio : module().provideRadioService().getValidRadios().toBlocking().value()) {
            assertEquals(radio.getName(), radio.getId() == 104, radio.isFavorite());
        }
        // The row's image must sit to the left of its name once the image has loaded.
        View sol = Robo.row(list(R.id.recycler_view_radios), "Radio Sol");
        ImageView image = sol.findViewById(R.id.radio_image);
        waitUntil(() -> image.getDrawable() != null);
        assertTrue(sol.findViewById(R.id.radio_name).getLeft() >= image.getRight());
    }

    @Test
    public void orderItemTogglesBothListsAndTheChoiceSurvivesARestart() throws Exception {
        RadioService service = module().provideRadioService();
        service.addToFavorite(radio(101));
        service.addToFavorite(radio(102));
        // Radio 101 gets two plays and 102 none, so by play count Radio Sol leads the favourites
        // before any sorting.
        playTimes(service, 101, 2);
        HomeActivity home = startHome();
        MenuItem order = orderItem(home);
        // Before the toggle, the item offers alphabetical order and shows the matching icon.
        assertEquals("Order alphabetically", order.getTitle().toString());
        assertEquals(R.drawable.sort_alphabetically, shadowOf(order.getIcon()).getCreatedFromResId());
        assertEquals(Arrays.asList("Radio Sol", "Aurora FM"), texts(list(R.id.recycler_view_favorite_radios), R.id.radio_name));

        // One click sorts both lists by name: the main list becomes the sorted data names, and the
        // favourites switch to Aurora FM before Radio Sol. The item then offers order by position.
        shadowOf(home).clickMenuItem(R.id.action_order_list);
        List<String> alphabetical = new ArrayList<>(dataNames());
        Collections.sort(alphabetical);
        waitUntil(() -> texts(list(R.id.recycler_view_radios), R.id.radio_name).equals(alphabetical));
        waitUntil(() -> texts(list(R.id.recycler_view_favorite_radios), R.id.radio_name).equals(Arrays.asList("Aurora FM", "Radio Sol")));
        order = orderItem(home);
        assertEquals("Order by position", order.getTitle().toString());
        assertEquals(R.drawable.sort_position, shadowOf(order.getIcon()).getCreatedFromResId());

        // Destroying the activity and starting a new one checks that the chosen order is stored,
        // not just held by the first activity.
        controller.pause().stop().destroy();
        startHome();
        assertEquals(alphabetical, texts(list(R.id.recycler_view_radios), R.id.radio_name));
    }

    @Test
    public void favoritesTabListsByPlayCountAndItsPopupRemovesOne() throws Exception {
        RadioService service = module().provideRadioService();
        service.addToFavorite(radio(101));
        // Radio 105 gets three plays and 101 one, so Costa Noticias comes first. Each description
        // joins city and frequency with a middle dot, and the played column shows the counts.
        service.addToFavorite(radio(105));
        playTimes(service, 101, 1);
        playTimes(service, 105, 3);
        HomeActivity home = startHome();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        final RecyclerView favorites = list(R.id.recycler_view_favorite_radios);

        assertEquals(Arrays.asList("Costa Noticias", "Radio Sol"), texts(favorites, R.id.radio_name));
        assertEquals(Arrays.asList("Piura \u00b7 93.9", "Lima \u00b7 98.1"), texts(favorites, R.id.radio_description));
        assertEquals(Arrays.asList("3", "1"), texts(favorites, R.id.radio_information_played));

        // Removing through the popup must update both the visible list and the stored favourite
        // flag.
        Robo.pickPopupItem(Robo.row(favorites, "Costa Noticias").findViewById(R.id.radio_pop_menu), R.id.popup_menu_remove_favorites);
        waitUntil(() -> texts(favorites, R.id.radio_name).equals(Collections.singletonList("Radio Sol")));
        assertFalse(service.isFavorite(105L));

        Robo.pickPopupItem(Robo.row(favorites, "Radio Sol").findViewById(R.id.radio_pop_menu), R.id.popup_menu_remove_favorites);
        // Once the last favourite is removed, the empty view shows and the list is hidden.
        waitUntil(() -> home.findViewById(R.id.favourite_radio_list_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, favorites.getVisibility());
    }

    @Test
    public void returningFromThePlayerReloadsTheFavorites() throws Exception {
        HomeActivity home = startHome();
        // The tap starts the player for a result, and the favourite is added while the player is
        // up.
        Robo.row(list(R.id.recycler_view_radios), "Nova Classics").performClick();
        Intent player = shadowOf(home).getNextStartedActivityForResult().intent;
        module().provideRadioService().addToFavorite(radio(103));
        // A cancelled result still reloads the favourites, so Nova Classics appears even though
        // nothing in the result reports a change.
        shadowOf(home).receiveResult(player, android.app.Activity.RESULT_CANCELED, null);
        waitUntil(() -> texts(list(R.id.recycler_view_favorite_radios), R.id.radio_name).equals(Collections.singletonList("Nova Classics")));
    }

    @Test
    public void searchFiltersTheVisibleTabUntilClosedOrTheMenuIsPrepared() throws Exception {
        module().provideRadioService().addToFavorite(radio(104));
        module().provideRadioService().addToFavorite(radio(106));
        HomeActivity home = startHome();
        SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        RecyclerView radios = list(R.id.recycler_view_radios);

        // The main list matches CUMBIA in capitals to Bahia Tropical, so its filter ignores case
        // and looks beyond names; lima likewise finds Radio Sol by its city.
        search.setQuery("CUMBIA", false);
        waitUntil(() -> texts(radios, R.id.radio_name).equals(Collections.singletonList("Bahia Tropical")));
        // An empty query brings back the whole list in data order.
        search.setQuery("", false);
        waitUntil(() -> texts(radios, R.id.radio_name).equals(dataNames()));
        search.setQuery("lima", false);
        waitUntil(() -> texts(radios, R.id.radio_name).equals(Collections.singletonList("Radio Sol")));
        // Rebuilding the options menu drops the active filter, and the full list returns without
        // the query being cleared by hand.
        home.invalidateOptionsMenu();
        waitUntil(() -> texts(radios, R.id.radio_name).equals(dataNames()));

        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil(() -> true);
        // The search view is fetched again after the page change, and this one filters the
        // favourites tab.
        SearchView favoriteSearch = (SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        RecyclerView favorites = list(R.id.recycler_view_favorite_radios);
        favoriteSearch.setQuery("bahia", false);
        waitUntil(() -> texts(favorites, R.id.radio_name).equals(Collections.singletonList("Bahia Tropical")));
        // cumbia finds nothing here even though Bahia Tropical is a favourite, so the favourites
        // filter does not match the field that the main list matched.
        favoriteSearch.setQuery("cumbia", false);
        waitUntil(() -> texts(favorites, R.id.radio_name).isEmpty());
    }

    @Test
    public void tappingARadioOpensItsPlayerAndCountsTheTapsUpToTheAdInterval() throws Exception {
        HomeActivity home = startHome();
        RecyclerView radios = list(R.id.recycler_view_radios);
        // The ad counters live in their own preferences file.
        SharedPreferences adCounters = home.getSharedPreferences("PREFERENCE_AD_TRACKING", Context.MODE_PRIVATE);

        // Six taps on Aurora FM: each opens the player for a result with radio 102 as its extra.
        // The tap counter climbs from 1 to 5 and holds at 5 on the sixth tap.
        for (int tap = 1; tap <= 6; tap++) {
            Robo.row(radios, "Aurora FM").performClick();
            Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(RadioPlayerActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(radio(102), opened.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
            assertEquals(Math.min(tap, 5), adCounters.getLong("TOP_RADIO_ITEM_SELECTED", 0));
        }
        int adRequests = adRequests();
        // A pause and resume after the taps must start exactly one new ad request.
        controller.pause().resume();
        assertEquals(adRequests + 1, adRequests());
    }

    @Test
    public void theRadiosListHoldsAnAdRowOnlyWithAConnection() throws Exception {
        startHome();
        // With a connection, the adapter holds one row more than the data, and position 0 has view
        // type 2, the ad row.
        assertEquals(dataNames().size() + 1, list(R.id.recycler_view_radios).getAdapter().getItemCount());
        assertEquals(2, list(R.id.recycler_view_radios).getAdapter().getItemViewType(0));
        controller.pause().stop().destroy();

        ConnectivityManager connectivity = (ConnectivityManager) Robo.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, and the fresh activity then holds only the
        // radios.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startHome();
        assertEquals(dataNames().size(), list(R.id.recycler_view_radios).getAdapter().getItemCount());
    }

    /**
     * Builds an adapter over radioCount named radios, then creates and binds a holder for every
     * position. It returns the positions that got an ad holder and adds each radio's shown name to
     * shownNames in order.
     */
    private List<Integer> adPositions(HomeActivity home, int radioCount, List<String> shownNames) {
        List<Radio> radios = new ArrayList<>();
        for (int i = 0; i < radioCount; i++) {
            Radio radio = new Radio();
            radio.setName("Radio " + i);
            radios.add(radio);
        }
        RadiosAdapter adapter = new RadiosAdapter(null, new ArrayList<Radio>(), new NativeExpressAdView(home), false);
        adapter.setRadios(radios);
        RecyclerView parent = new RecyclerView(home);
        parent.setLayoutManager(new LinearLayoutManager(home));
        List<Integer> ads = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            if (holder instanceof NativeAdViewHolder) ads.add(position);
            else shownNames.add(((TextView) holder.itemView.findViewById(R.id.radio_name)).getText().toString());
        }
        return ads;
    }

    @Test
    public void adRowsSitEveryThirtyRadiosAtMostThreeTimesAndEveryRadioShowsOnceInOrder() throws Exception {
        HomeActivity home = startHome();
        List<String> names = new ArrayList<>();
        // For 100 radios the ads sit at 0, 31 and 62: one ad, thirty radios, one ad, thirty
        // radios, one ad, then the remaining forty radios with no fourth ad, 103 rows in all.
        assertEquals(Arrays.asList(0, 31, 62), adPositions(home, 100, names));
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 100; i++) expected.add("Radio " + i);
        assertEquals(expected, names);
        // 31 radios still reach the second ad at position 31, with the last radio after it; a
        // single radio gets only the leading ad.
        assertEquals(Arrays.asList(0, 31), adPositions(home, 31, new ArrayList<>()));
        assertEquals(Collections.singletonList(0), adPositions(home, 1, new ArrayList<>()));
    }

    @Test
    public void quickPlayerShowsTheStoredRadioAndDrivesThePlayer() throws Exception {
        // A stored playing state for radio 101 makes the bar show Radio Sol with a pause button.
        PlayerStateStore states = module().providePlayerStateStore();
        states.saveState(101L, "PLAYER_STATE.PLAY");
        HomeActivity home = startHome();
        View bar = home.findViewById(R.id.quick_radio_player);
        View button = home.findViewById(R.id.action_active_radio);
        waitUntil(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("Radio Sol", ((TextView) home.findViewById(R.id.title_active_radio)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.image_active_radio).getVisibility());
        assertEquals(R.drawable.ic_pause_white, shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId());

        // While playing, the button sends PAUSE to the player.
        button.performClick();
        assertEquals("PLAYER_STATE.PAUSE", Robo.nextPlayerIntent().getAction());

        // The bar follows later saves to the store: buffering swaps the button for the progress
        // bar.
        states.saveState(101L, "PLAYER_STATE.BUFFERING");
        waitUntil(() -> home.findViewById(R.id.action_progress_bar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, button.getVisibility());

        states.saveState(101L, "PLAYER_STATE.STOP");
        waitUntil(() -> button.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_play_white, shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId());
        // When stopped, the button sends PLAY carrying the stored radio.
        button.performClick();
        Intent play = Robo.nextPlayerIntent();
        assertEquals("PLAYER_STATE.PLAY", play.getAction());
        assertEquals(radio(101), play.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));

        bar.performClick();
        // Tapping the bar itself opens a screen for a result with request code 1001.
        assertEquals(1001, shadowOf(home).getNextStartedActivityForResult().requestCode);

        // Saving a state for a different id, 999, must hide the bar.
        states.saveState(999L, "PLAYER_STATE.PLAY");
        waitUntil(() -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void homeMenuOpensTheScreensSharesRatesAndClosesTheApplication() throws Exception {
        HomeActivity home = startHome();
        // Sleep timer and settings open their screens; rate opens the store page, and share sends
        // a text containing the same link.
        shadowOf(home).clickMenuItem(R.id.action_sleep_timer);
        assertEquals(SleepTimerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_rate_app);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.cylavel.coreradio", rate.getDataString());
        shadowOf(home).clickMenuItem(R.id.action_share_app);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Listen to the radio with CoreRadio: https://play.google.com/store/apps/details?id=com.cylavel.coreradio",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // System.exit must not end the test JVM, so a temporary SecurityManager turns the exit
        // into an exception carrying its status. checkPermission allows everything else, including
        // restoring the previous manager in the finally block.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            shadowOf(home).clickMenuItem(R.id.action_close_application);
            fail("the application did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The exception left the click handler at System.exit, so the STOP intent and the finish
        // checked here must have happened before the exit call.
        assertEquals("PLAYER_STATE.STOP", Robo.nextPlayerIntent().getAction());
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingDialogShowsOnEveryIntervalLaunchUntilRated() throws Exception {
        // Five fresh launches, where only the fifth shows the dialog; each earlier one is torn
        // down first so the next startHome counts as a new launch.
        for (int launch = 1; launch <= 5; launch++) {
            startHome();
            assertEquals(launch == 5, ShadowAlertDialog.getLatestAlertDialog() != null);
            if (launch < 5) controller.pause().stop().destroy();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button opens the market link and closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        assertEquals("market://details?id=com.cylavel.coreradio", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        SharedPreferences rating = Robo.app().getSharedPreferences("APPLICATION_RATING", Context.MODE_PRIVATE);
        // After rating, a count of 9 gives no dialog.
        rating.edit().putLong("TRACK_APPLICATION_OPEN", 9).apply();
        assertNull(RatingDialog.showRatingDialogIfDue(controller.get()));
    }

    @Test
    public void ratingDialogButtonsAndBarSetTheirFlags() throws Exception {
        HomeActivity home = startHome();
        SharedPreferences rating = home.getSharedPreferences("APPLICATION_RATING", Context.MODE_PRIVATE);

        // Each count set here is one below a multiple of five, like the four launches before the
        // first dialog in the previous test.
        rating.edit().putLong("TRACK_APPLICATION_OPEN", 4).apply();
        // The negative button sets the don't-show-again flag, and with it a count of 9 gives no
        // dialog. At 19 the dialog shows again and the flag is cleared.
        RatingDialog.showRatingDialogIfDue(home).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> true);
        assertTrue(rating.getBoolean("TRACK_DONT_SHOW_AGAIN", false));
        rating.edit().putLong("TRACK_APPLICATION_OPEN", 9).apply();
        assertNull(RatingDialog.showRatingDialogIfDue(home));
        rating.edit().putLong("TRACK_APPLICATION_OPEN", 19).apply();
        AlertDialog shownAgain = RatingDialog.showRatingDialogIfDue(home);
        assertNotNull(shownAgain);
        assertFalse(rating.getBoolean("TRACK_DONT_SHOW_AGAIN", true));
        // The neutral button only closes the dialog, and the flag stays false.
        shownAgain.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitUntil(() -> true);
        assertFalse(shownAgain.isShowing());
        assertFalse(rating.getBoolean("TRACK_DONT_SHOW_AGAIN", true));

        rating.edit().putLong("TRACK_APPLICATION_OPEN", 24).apply();
        AlertDialog lowRating = RatingDialog.showRatingDialogIfDue(home);
        ((RatingBar) lowRating.findViewById(R.id.dialog_rating_bar)).setRating(2);
        // Setting two stars on the bar acts at once with no button press: it opens an email
        // chooser and leaves the rated flag false.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@example.com", email.getDataString());
        assertFalse(rating.getBoolean("TRACK_RATE_APPLICATION", false));

        rating.edit().putLong("TRACK_APPLICATION_OPEN", 39).apply();
        AlertDialog highRating = RatingDialog.showRatingDialogIfDue(home);
        ((RatingBar) highRating.findViewById(R.id.dialog_rating_bar)).setRating(4);
        // Four stars open the market link, set the rated flag and close the dialog.
        assertEquals("market://details?id=com.cylavel.coreradio", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(rating.getBoolean("TRACK_RATE_APPLICATION", false));
        assertFalse(highRating.isShowing());
    }

    @Test
    public void anIntentFromTheNotificationOpensThePlayerOnce() throws Exception {
        // The notification flag and radio 103 in the start intent make the home screen open the
        // player straight away.
        Intent fromNotification = new Intent(Robo.app(), HomeActivity.class)
                .putExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO", radio(103))
                .putExtra("com.cylavel.coreradio.INTENT_NOTIFICATION", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, fromNotification).setup().get();

        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(radio(103), player.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
        // The flag must be stored as false rather than removed, because with a default of true
        // here a missing extra would fail. The false value keeps a later pass over this intent
        // from opening the player again.
        assertFalse(home.getIntent().getBooleanExtra("com.cylavel.coreradio.INTENT_NOTIFICATION", true));
    }
}
