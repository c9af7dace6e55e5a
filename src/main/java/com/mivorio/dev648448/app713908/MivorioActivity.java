/*
 * Base activity for every screen, with subclasses filling in the abstract parts. onCreate applies
 * the theme, then runs the framework setup, then applyLayout. onStart and onStop report the screen
 * to analytics. Every screen gets a Settings menu item that opens the preferences screen.
 */
package com.mivorio.dev648448.app713908;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, layout, action bar title, analytics and the Settings item.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Read together with showBanner by AdLoader.loadBanner; both must be true for the ad slot to
     * show.
     */
    protected abstract boolean useAdsLayout();

    public abstract String[] getActivityClasses();

    /** The screen name that analytics report. */
    protected abstract String getScreenTitle();

    /**
     * Used by setupActionBar as the window title.
     */
    protected abstract String getActionBarTitle();

    protected abstract boolean showBanner();

    /**
     * Called from onCreate after the framework setup, so setContentView has a window to use.
     */
    protected abstract void applyLayout();

    protected int getThemeId() {
        // Falls back to the application theme when the activity's own theme can't be read.
        return ThemeResolver.getThemeId(this);
    }

    protected void setupActionBar() {
        setTitle(getActionBarTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate so AppCompat builds the window with this theme.
        setTheme(getThemeId());
        super.onCreate(savedInstanceState);
        applyLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both trackers get the same getScreenTitle value on every start.
        AnalyticsTracker.activityStarted(this, getScreenTitle());
        FlurryLogger.trackPageView(getScreenTitle());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only AnalyticsTracker hears about the stop; Flurry gets page views only.
        AnalyticsTracker.activityStopped(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item's id is the one onOptionsItemSelected matches, so a subclass keeps Settings as
        // long as it calls super.
        menu.add(Menu.NONE, R.id.preferences, Menu.NONE, R.string.options_menu_preferences);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.preferences) {
            Navigator.startActivity(this, new Intent(this, MivorioPreferencesActivity.class));
            return true;
        }
        // Other items, such as Home, go on to AppCompat or the subclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds no state, so callers create one whenever they need it.
     */
    public static class AdHelper {

        /** A banner needs a named ad network; "none" names none. */
        public boolean isEnabled(Context context, String network) {
            // Null, empty and "none" all mean no banner; the context isn't read.
            return network != null && !network.isEmpty() && !"none".equals(network);
        }
    }
}
