/*
 * Hosts a PreferenceFragment built from the settings XML under a toolbar with up navigation. The
 * privacy policy entry opens its URL in whatever app handles a view intent.
 */
package com.cylavel.coreradio.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cylavel.coreradio.App;
import com.cylavel.coreradio.R;
import com.cylavel.coreradio.util2.AnalyticsTracker;

public class SettingsActivity extends AppCompatActivity {
    private static final String TAG=SettingsActivity.class.getSimpleName();

    /**
     * Filled in by the component's inject call in onCreate, which runs before the screen view is
     * tracked.
     */
    AnalyticsTracker analytics;

    //region Activity lifecycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ((App) getApplication()).getComponent().inject(this);

        analytics.trackScreenView("Settings Activity");

        //Initialization
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar and action bar are set up only when the layout provides them.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(getString(R.string.menu_settings));
            }
        }

        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on first creation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.content_settings, new SettingsFragment()).commit();
        }
    }
    //endregion


    //region Menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Up closes this screen; other items go to the superclass, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
    //endregion


    //region SettingsFragment
    public static class SettingsFragment extends PreferenceFragment {

        //region PreferenceFragment lifecycle methods
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            //Initialization
            addPreferencesFromResource(R.xml.settings);

            // The preference must already be added from the XML above, because findPreference
            // returns null for an unknown key and this call would then throw.
            findPreference("preference_privacy_policy").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The URL comes from a string resource and is handed to any app that can view
                    // it; returning true marks the click as handled.
                    Uri uri = Uri.parse(getString(R.string.url_privacy_policy));

                    Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW);
                    privacyPolicyIntent.setData(uri);

                    startActivity(privacyPolicyIntent);

                    return true;
                }
            });
        }
        //endregion
    }
    //endregion
}
