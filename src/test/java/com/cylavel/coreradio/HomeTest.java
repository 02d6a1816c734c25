package com.cylavel.coreradio;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylavel.coreradio.ui.activity.HomeActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class HomeTest {

    @Test
    public void homeListsTheRadiosOfTheData() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView list = home.findViewById(R.id.recycler_view_radios);
        Wait.until(() -> list.getChildCount() > 1);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.radio_name);
            if (name != null) shown.add(name.getText().toString());
        }
        JSONArray data = new JSONArray(new Scanner(home.getResources().openRawResource(R.raw.data)).useDelimiter("\\A").next());
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) expected.add(data.getJSONObject(i).getString("name"));
        assertEquals(expected, shown);
    }
}
