/*
 * Two checks built on platform services: whether wallpapers can be set here, and a chooser for
 * sharing the app.
 */
package com.mivorio.dev648448.app713908;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;

final class DeviceCheck {

    /** Whether this device, or its policy, doesn't let the app set a wallpaper. */
    static boolean isWallpaperDisabled() {
        // Reads the application from MivorioApplication, so its onCreate must have run first.
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        // Both support and permission are needed, so losing either one disables wallpapers.
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }

    /** A chooser to share the app itself. */
    static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name fills the format argument of the share text.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, activity.getPackageName()));
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }
}
