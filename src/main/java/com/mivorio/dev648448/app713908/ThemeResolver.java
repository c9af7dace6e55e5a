/*
 * Resolves an activity's theme from the package manager, and closes the activity when Home is
 * chosen.
 */
package com.mivorio.dev648448.app713908;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.MenuItem;

final class ThemeResolver {

    /** The theme that the manifest gives the activity, else the application's. */
    static int getThemeId(Activity activity) {
        try {
            // getThemeResource gives the activity's own theme, or the application's when the
            // activity has none.
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when the package manager can't find this component.
            return activity.getApplicationInfo().theme;
        }
    }

    /** Home closes the screen; true only for an item handled here. */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        // android.R.id.home is the id of the action bar's Up button.
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
