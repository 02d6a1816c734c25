package com.cylavel.coreradio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cylavel.coreradio.domain.Radio;
import com.cylavel.coreradio.service.PlayerService;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Helpers for tests that run the app on Robolectric.
 */
public final class Robo {
    private Robo() {
    }

    public static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    /** A module of its own, over the same database, preferences and files as the app's. */
    public static AppModule module() {
        return new AppModule(app());
    }

    public static Radio radio(long id) {
        return module().provideRadioRepository().getById(id).toBlocking().single();
    }

    /** The next intent started towards PlayerService, passing over those of the ads SDK. */
    public static Intent nextPlayerIntent() {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedService();
        } while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(PlayerService.class.getName())));
        return intent;
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached in 5 s");
    }

    /** The texts of the views with this id in the laid-out rows of a list. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The laid-out row of a list whose radio_name (or recent_radio_name) reads name. */
    public static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[]{R.id.radio_name, R.id.recent_radio_name}) {
                TextView view = row.findViewById(id);
                if (view != null && view.getText().toString().equals(name)) return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Opens the popup of a row's menu button and picks the item with this id. */
    public static void pickPopupItem(View button, int itemId) {
        button.performClick();
        ListView items = findList(shadowOf(app()).getLatestPopupWindow().getContentView());
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((android.view.MenuItem) adapter.getItem(i)).getItemId() == itemId) {
                items.performItemClick(adapter.getView(i, null, items), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no popup item " + itemId);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
