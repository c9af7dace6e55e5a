/*
 * Abstract base for dashboard screens. onCreate either hides the title or finds this class's
 * position among getActivityClasses. It then loads a content banner when the subclass asks for one
 * and reports the new screen to AdLoader. The options menu adds a share item that starts
 * DeviceCheck's share intent. Other items go to ThemeResolver first and then to the superclass.
 * onDestroy releases the background image's drawables when one is set.
 */
package com.mivorio.dev648448.app713908;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioActivity {

    private ImageView backgroundImage;

    /**
     * Subclasses decide whether the action bar title is hidden and whether a content banner is
     * loaded.
     */
    protected abstract boolean hidesTitleBar();
    protected abstract boolean hasContentAd();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(hidesTitleBar()) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowTitleEnabled(false);
            }
        } else if(currentIndex == -1) {
            boolean found = false;
            String[] items = getActivityClasses();
            String name = getClass().getName();
            String packagePrefix = getPackageName() + ".";
            for(int i = 0, count = items.length; i < count; i++) {
                if(name.equals(packagePrefix + items[i])) {
                    currentIndex = i;
                    found = true;
                    break;
                }
            }
            if(!found) {
                currentIndex = -1;
            }
        }

        if(hasContentAd()) {
            // The content layout must contain a contentAdLayout LinearLayout when hasContentAd is
            // true.
            LinearLayout adview = (LinearLayout) findViewById(R.id.contentAdLayout);
            AdLoader.loadBanner(this, adview, AdConfig.Placement.CONTENT);
        }

        // Called for every created dashboard screen, with or without a banner.
        AdLoader.onScreenCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Share is added in code, in group 0 at order 0, on top of the inflated menu.
        MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if(shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        if(shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Stays true for share and for items ThemeResolver handles; otherwise the superclass
        // decides.
        boolean result = true;
        switch(menuItem.getItemId()) {

            case R.id.share:
                startActivity(DeviceCheck.createShareIntent(this));
                break;

            default:
                if(!com.mivorio.dev648448.app713908.ThemeResolver.handleMenuItem(this, menuItem)) {
                    result = super.onOptionsItemSelected(menuItem);
                }
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * -1 means this screen's position in the activity list is unknown.
     */
    int currentIndex = -1;

}
