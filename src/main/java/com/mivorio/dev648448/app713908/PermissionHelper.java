/*
 * Asks the package manager which intents have a handler, using the application instance. It opens
 * the wallpaper picker when the "Set as" chooser has no taker.
 */
package com.mivorio.dev648448.app713908;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The "Set as" chooser and what to do when no app takes it, from the apps on the device.
 */
final class PermissionHelper {

    /** Whether an app on the device takes a photo through "Set as". */
    static boolean useSetAsChooser() {
        return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /** Whether the device has a wallpaper picker to fall back on. */
    static boolean hasFallback() {
        return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /** Opens the device's wallpaper picker. */
    static void showFallback(Activity activity) {
        // Check hasFallback first: with no handler, startActivity throws
        // ActivityNotFoundException.
        Navigator.startActivity(activity, new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean resolves(Intent intent) {
        // Needs MivorioApplication to be created; flags of 0 count any activity that resolves.
        PackageManager pm = MivorioApplication.getInstance().getPackageManager();
        return pm.resolveActivity(intent, 0) != null;
    }
}
