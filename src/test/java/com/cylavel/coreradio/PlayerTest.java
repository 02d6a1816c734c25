/*
 * Opens RadioPlayerActivity and RecentRadiosActivity on Robolectric with intents from the app's
 * IntentFactory. The tests check the header, volume bar, favourite star, play button, quick play,
 * share and menu intents, and both views of the listening history. Radios come from Robo.radio by
 * id, and the expected names, cities and images are read back from views. Player state is set
 * through PlayerStateStore.saveState, and an open activity is expected to follow each saved state
 * without being relaunched. Lists fill asynchronously, so the tests poll with waitUntil before
 * asserting on them.
 */
package com.cylavel.coreradio;

import static com.cylavel.coreradio.Robo.module;
import static com.cylavel.coreradio.Robo.radio;
import static com.cylavel.coreradio.Robo.texts;
import static com.cylavel.coreradio.Robo.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cylavel.coreradio.domain.FavoriteRadio;
import com.cylavel.coreradio.domain.HistoryRadio;
import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.domain.service.RadioService;
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity;
import com.cylavel.coreradio.ui.activity.RecentRadiosActivity;
import com.cylavel.coreradio.ui.activity.SettingsActivity;
import com.cylavel.coreradio.ui.activity.SleepTimerActivity;
import com.cylavel.coreradio.util.LetterColorProvider;
import com.cylavel.coreradio.util2.PlayerStateStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * A tall screen leaves room for several list rows to be laid out at once, which the row lookups
 * and text checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class PlayerTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so views
     * and menus are ready on return.
     */
    private RadioPlayerActivity open(long radioId) {
        Intent intent = module().provideIntentFactory().radioPlayerIntent(radio(radioId));
        return Robolectric.buildActivity(RadioPlayerActivity.class, intent).setup().get();
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id that the ImageView's drawable was created from, so icons can be
     * compared with R.drawable constants.
     */
    private int imageOf(android.app.Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerShowsTheNameTheFirstCityAndTheImageOverABlurredBackdrop() throws Exception {
        RadioPlayerActivity player = open(101);
        // The blurred backdrop is set later than the other views, so the test waits for it before
        // asserting.
        waitUntil(() -> ((ImageView) player.findViewById(R.id.player_header_blur_image)).getDrawable() != null);

        assertEquals("Radio Sol", ((CollapsingToolbarLayout) player.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("Radio Sol", text(player, R.id.player_header_name));
        // The description joins the first city and the frequency with a middle dot.
        assertEquals("Lima \u00b7 98.1", text(player, R.id.player_header_description));
        assertEquals(R.drawable.radio_sol, imageOf(player, R.id.player_header_image));
        assertTrue(((ImageView) player.findViewById(R.id.player_header_blur_image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void descriptionAndBackdropFallBackForRadiosWithoutParts() throws Exception {
        // Radio 103 has only a city and 104 only a frequency, so each shows just that part. Radio
        // 106 has neither, and its description view is hidden.
        assertEquals("Trujillo", text(open(103), R.id.player_header_description));
        assertEquals("88.7", text(open(104), R.id.player_header_description));
        RadioPlayerActivity noCity = open(106);
        assertEquals(View.GONE, noCity.findViewById(R.id.player_header_description).getVisibility());

        // Without an image the backdrop has no drawable and uses the letter colour for 'B' as a
        // ColorDrawable background. A second open gives the same colour, and it must be one of
        // image_text_colors.
        int letterColor = LetterColorProvider.getLetterColor(noCity, 'B');
        View backdrop = noCity.findViewById(R.id.player_header_blur_image);
        assertNull(((ImageView) backdrop).getDrawable());
        assertEquals(letterColor, ((ColorDrawable) backdrop.getBackground()).getColor());
        assertEquals(letterColor, ((ColorDrawable) open(106).findViewById(R.id.player_header_blur_image).getBackground()).getColor());
        int[] colors = noCity.getResources().getIntArray(R.array.image_text_colors);
        assertTrue(Arrays.toString(colors), Arrays.stream(colors).anyMatch(c -> c == letterColor));
    }

    @Test
    public void volumeBarMovesTheMusicStream() {
        RadioPlayerActivity player = open(101);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set before the second open because the checks below expect the new
        // activity's seek bar to show the music-stream volume of 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        player = open(101);
        SeekBar volume = player.findViewById(R.id.player_audio_seek_bar);

        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        assertEquals(4, volume.getProgress());
        // Moving the bar writes straight through to the music stream.
        volume.setProgress(9);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void favouriteStarAddsAndRemovesTheRadio() throws Exception {
        RadioPlayerActivity player = open(102);
        RadioService service = module().provideRadioService();
        assertEquals(R.drawable.btn_rating_star_off_gray, imageOf(player, R.id.player_controls_favorite));

        player.findViewById(R.id.player_controls_favorite).performClick();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_rating_star_on, imageOf(player, R.id.player_controls_favorite));
        assertEquals("Aurora FM", service.getFavoriteRadios().toBlocking().value().get(0).getName());
        // A fresh activity for the same radio also shows the star on, so the state comes from the
        // stored favourites and not from the first activity.
        assertEquals(R.drawable.btn_rating_star_on, imageOf(open(102), R.id.player_controls_favorite));

        player.findViewById(R.id.player_controls_favorite).performClick();
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_rating_star_off_gray, imageOf(player, R.id.player_controls_favorite));
        assertTrue(service.getFavoriteRadios().toBlocking().value().isEmpty());
    }

    @Test
    public void playButtonFollowsTheStoredStateAndSendsStopOrPlay() throws Exception {
        PlayerStateStore states = module().providePlayerStateStore();
        // Saved before opening, so the first icon drawn is the stop button.
        states.saveState(101L, "PLAYER_STATE.PLAY");
        RadioPlayerActivity player = open(101);
        View action = player.findViewById(R.id.player_controls_action);
        assertEquals(R.drawable.ic_stop_white, imageOf(player, R.id.player_controls_action));
        action.performClick();
        assertEquals("PLAYER_STATE.STOP", Robo.nextPlayerIntent().getAction());

        // These states are saved after the activity is open; the visibility checks expect it to
        // follow each change as it is stored.
        states.saveState(101L, "PLAYER_STATE.BUFFERING");
        assertEquals(View.GONE, action.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_controls_progress_bar).getVisibility());

        // Each error state shows its own toast, and only plain ERROR is followed by the visibility
        // and icon checks below.
        states.saveState(101L, "PLAYER_STATE.ERROR_WIFI");
        assertEquals("No Wi-Fi connection", ShadowToast.getTextOfLatestToast());
        states.saveState(101L, "PLAYER_STATE.ERROR_NETWORK");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        states.saveState(101L, "PLAYER_STATE.ERROR");
        assertEquals("The radio could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(R.drawable.ic_play_white, imageOf(player, R.id.player_controls_action));
        // Clicking play after an error sends PLAY with the radio attached, while the click under
        // the stop icon above sent STOP.
        action.performClick();
        Intent play = Robo.nextPlayerIntent();
        assertEquals("PLAYER_STATE.PLAY", play.getAction());
        assertEquals(radio(101), play.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
    }

    @Test
    public void quickPlayStartsARadioThatIsNotTheLastOnePlayed() {
        // Quick play is on and 101 is stored as the last radio. Opening 101 must send nothing,
        // while opening 102 must send PLAY for 102.
        PreferenceManager.getDefaultSharedPreferences(Robo.app()).edit().putBoolean("preference_quick_play", true).apply();
        module().providePlayerStateStore().saveState(101L, "PLAYER_STATE.STOP");

        RadioPlayerActivity lastPlayed = open(101);
        assertNull(Robo.nextPlayerIntent());
        RadioPlayerActivity another = open(102);
        Intent play = Robo.nextPlayerIntent();
        assertEquals("PLAYER_STATE.PLAY", play.getAction());
        assertEquals(radio(102), play.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
    }

    @Test
    public void shareButtonAndMenuStartTheirIntents() {
        RadioPlayerActivity player = open(101);
        player.findViewById(R.id.player_controls_share).performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals("text/plain", share.getType());
        // The share text embeds the radio name.
        assertEquals("I am listening to Radio Sol! https://play.google.com/store/apps/details?id=com.cylavel.coreradio",
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(player).clickMenuItem(R.id.action_sleep_timer);
        assertEquals(SleepTimerActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        shadowOf(player).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        shadowOf(player).clickMenuItem(R.id.action_rate_app);
        assertEquals(Intent.ACTION_VIEW, shadowOf(player).getNextStartedActivity().getAction());
        shadowOf(player).clickMenuItem(R.id.action_share_app);
        assertEquals(Intent.ACTION_SEND, shadowOf(player).getNextStartedActivity().getAction());
        // The up button finishes the player.
        shadowOf(player).clickMenuItem(android.R.id.home);
        assertTrue(player.isFinishing());
    }

    @Test
    public void recentStripShowsTheHistoryNewestFirstAndOpensItsRadios() throws Exception {
        RadioService service = module().provideRadioService();
        // The 5 ms pause gives the two entries different times, so newest first is well defined:
        // 102 (Aurora FM) before 105 (Costa Noticias).
        service.addToHistory(radio(105));
        Thread.sleep(5);
        service.addToHistory(radio(102));
        CountDownLatch shown = new CountDownLatch(1);
        // Only while open(101) runs, work put on Schedulers.newThread() starts on a thread that
        // waits for the latch. The finally block restores the default scheduler even if open
        // fails, and countDown afterwards releases the held work, so the strip fills only after
        // setup has returned.
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> Schedulers.from(task -> new Thread(() -> {
            try {
                shown.await();
                task.run();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }).start()));
        RadioPlayerActivity player;
        try {
            player = open(101);
        } finally {
            RxJavaHooks.setOnNewThreadScheduler(null);
        }
        shown.countDown();
        RecyclerView strip = player.findViewById(R.id.player_recent_radios_recycle_view);
        waitUntil(() -> texts(strip, R.id.recent_radio_name).equals(Arrays.asList("Aurora FM", "Costa Noticias")));
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_recent_radios).getVisibility());

        Robo.row(strip, "Costa Noticias").performClick();
        // The row starts the radio's player for a result and then finishes the current player.
        Intent opened = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(radio(105), opened.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
        assertTrue(player.isFinishing());

        RadioPlayerActivity another = open(101);
        // The more button opens the full recent list and finishes the player.
        another.findViewById(R.id.recent_radio_more).performClick();
        assertEquals(RecentRadiosActivity.class.getName(), shadowOf(another).getNextStartedActivity().getComponent().getClassName());
        assertTrue(another.isFinishing());
    }

    @Test
    public void recentStripHidesWithAnEmptyHistory() throws Exception {
        RadioPlayerActivity player = open(101);
        waitUntil(() -> player.findViewById(R.id.player_recent_radios).getVisibility() == View.GONE);
    }

    @Test
    public void recentRadiosScreenListsRemovesAndOpensTheHistory() throws Exception {
        RadioService service = module().provideRadioService();
        // Added oldest to newest as 103, 107, 101, each 5 ms apart, so the list shows 101, 107,
        // 103 with the newest first.
        for (long id : new long[]{103, 107, 101}) {
            service.addToHistory(radio(id));
            Thread.sleep(5);
        }
        RecentRadiosActivity recent = Robolectric.buildActivity(RecentRadiosActivity.class).setup().get();
        RecyclerView list = recent.findViewById(R.id.recent_radios_recycle_view);
        waitUntil(() -> texts(list, R.id.radio_name).equals(Arrays.asList("Radio Sol", "Montana Folk", "Nova Classics")));
        // Four adapter items are expected while three radio names are shown.
        assertEquals(4, list.getAdapter().getItemCount());

        // Removal goes through the row's popup menu. The list is then expected to drop that row
        // and keep the order of the rest.
        Robo.pickPopupItem(Robo.row(list, "Montana Folk").findViewById(R.id.radio_pop_menu), R.id.popup_menu_remove_recent);
        waitUntil(() -> texts(list, R.id.radio_name).equals(Arrays.asList("Radio Sol", "Nova Classics")));

        Robo.row(list, "Nova Classics").performClick();
        Intent opened = shadowOf(recent).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(radio(103), opened.getParcelableExtra("com.cylavel.coreradio.INTENT_DOMAIN_RADIO"));
        assertTrue(recent.isFinishing());

        shadowOf(recent).clickMenuItem(R.id.action_rate_app);
        assertEquals(Intent.ACTION_VIEW, shadowOf(recent).getNextStartedActivity().getAction());
        shadowOf(recent).clickMenuItem(R.id.action_share_app);
        assertEquals(Intent.ACTION_SEND, shadowOf(recent).getNextStartedActivity().getAction());
        shadowOf(recent).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(recent).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recentRadiosScreenShowsTheEmptyViewWithoutHistory() throws Exception {
        // With a single entry, removing it must show the empty view and hide the list.
        module().provideRadioService().addToHistory(radio(104));
        RecentRadiosActivity recent = Robolectric.buildActivity(RecentRadiosActivity.class).setup().get();
        RecyclerView list = recent.findViewById(R.id.recent_radios_recycle_view);
        waitUntil(() -> texts(list, R.id.radio_name).equals(Collections.singletonList("Delta Jazz")));

        Robo.pickPopupItem(Robo.row(list, "Delta Jazz").findViewById(R.id.radio_pop_menu), R.id.popup_menu_remove_recent);
        waitUntil(() -> recent.findViewById(R.id.recent_radios_list_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void historyAndFavoriteEntriesComeBackWholeFromAParcelledArray() {
        HistoryRadio history = new HistoryRadio();
        history.setId(104);
        history.setNumPlayed(3);
        history.setCreateAt(1700000000000L);
        FavoriteRadio favorite = new FavoriteRadio();
        favorite.setId(105);
        favorite.setCreatedAt(1700000000000L);
        Parcel parcel = Parcel.obtain();
        // Two typed arrays are written back to back. The position is rewound to 0 before reading,
        // and they must be read in the order they were written.
        parcel.writeTypedArray(new HistoryRadio[]{history}, 0);
        parcel.writeTypedArray(new FavoriteRadio[]{favorite}, 0);
        parcel.setDataPosition(0);
        // The round trip must keep every field set above, which assertArrayEquals checks through
        // each entry's equals.
        assertArrayEquals(new HistoryRadio[]{history}, parcel.createTypedArray(HistoryRadio.CREATOR));
        assertArrayEquals(new FavoriteRadio[]{favorite}, parcel.createTypedArray(FavoriteRadio.CREATOR));
        parcel.recycle();
    }
}
