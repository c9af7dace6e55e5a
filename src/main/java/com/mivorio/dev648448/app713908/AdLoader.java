/*
 * Shows or hides a screen's ad slot and keeps a process-wide count of screens: onScreenCreated
 * raises it and reset sets it back to zero, so every activity shares the same counter.
 */
package com.mivorio.dev648448.app713908;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Ad slots and the count of screens created since the last interstitial.
 */
final class AdLoader {

    /**
     * Static and shared by all screens, so tests zero it with reset before counting.
     */
    static int screensSinceInterstitial = 0;

    /** Shows the slot only when the screen uses the ads layout and shows a banner. */
    static void loadBanner(MivorioActivity activity, LinearLayout layout, AdConfig.Placement placement) {
        // A null layout is skipped, so a screen without an ad slot can still call this.
        if (layout != null) {
            boolean show = activity.useAdsLayout() && activity.showBanner();
            layout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    static void onScreenCreated() {
        // Each call adds one, so one launched screen leaves a count of 1 after a reset.
        screensSinceInterstitial++;
    }

    static void reset() {
        screensSinceInterstitial = 0;
    }
}
