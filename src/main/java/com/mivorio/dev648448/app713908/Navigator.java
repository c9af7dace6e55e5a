/*
 * Starts activities from a given screen; the Settings item and the wallpaper picker both go
 * through it.
 */
package com.mivorio.dev648448.app713908;

import android.app.Activity;
import android.content.Intent;

final class Navigator {

    static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
