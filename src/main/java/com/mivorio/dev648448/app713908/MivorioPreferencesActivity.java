/*
 * Settings screen. onCreate sets the preferences layout, puts a MivorioPreferencesFragment into
 * pref_content and installs the toolbar as the action bar. The bar gets an up arrow and the
 * preferences title. The home item finishes the activity. Start and stop are reported to
 * AnalyticsTracker under "Settings".
 */
package com.mivorio.dev648448.app713908;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public class MivorioPreferencesActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.mivorio.dev648448.app713908.R.layout.preferences_layout);
        getSupportFragmentManager().beginTransaction().replace(com.mivorio.dev648448.app713908.R.id.pref_content, new MivorioPreferencesFragment()).commit();

        toolbar = (Toolbar) findViewById(com.mivorio.dev648448.app713908.R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Read after setSupportActionBar, so it returns the toolbar's bar when a toolbar exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            // Title display ends enabled, so this title is what shows.
            actionBar.setTitle(com.mivorio.dev648448.app713908.R.string.options_menu_preferences);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen instead of navigating to a parent, and the superclass still gets
        // the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStopped in onStop, so each start is matched by a stop.
        AnalyticsTracker.activityStarted(this, "Settings");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsTracker.activityStopped(this);
    }

}
