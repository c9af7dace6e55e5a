/*
 * Tests the dashboard base through a Screen subclass and a scripted interstitial. Launching the
 * dashboard finds the screen in its own class list, shows the ad slot and counts one screen. The
 * menu starts the share chooser and settings, and Home finishes. A hidden title bar skips the
 * lookup. Each RedirectMode runs the redirect at most once, at show, at dismiss or on failure, and
 * a dismiss or failure sets the screen count back to zero.
 */
package com.mivorio.dev648448.app713908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsAndDashboardTest {

    /** A dashboard screen, as an app built on this base would have one. */
    public static class Screen extends DashboardActivity {
        /**
         * Static, so the value set before setupActivity reaches the instance Robolectric creates;
         * each test sets it first.
         */
        static boolean hideTitleBar;

        @Override
        protected boolean hidesTitleBar() {
            return hideTitleBar;
        }

        @Override
        protected boolean hasContentAd() {
            return true;
        }

        @Override
        protected boolean useAdsLayout() {
            return true;
        }

        @Override
        public String[] getActivityClasses() {
            // The screen's own name is second here, which is why the first test expects
            // currentIndex 1.
            return new String[]{"Gallery116965", "AdsAndDashboardTest$Screen"};
        }

        @Override
        protected String getScreenTitle() {
            return "Dashboard";
        }

        @Override
        protected String getActionBarTitle() {
            return "Dashboard";
        }

        @Override
        protected boolean showBanner() {
            // Any name other than "none" counts as a network, so the ad slot shows.
            return new AdHelper().isEnabled(this, "network");
        }

        @Override
        protected void applyLayout() {
            setContentView(R.layout.photo_index_main);
        }
    }

    @Test
    public void dashboardFindsItselfShowsTheAdSlotAndSharesTheApp() {
        Screen.hideTitleBar = false;
        // Zeroed first, so the count below reflects only this screen's creation.
        AdLoader.reset();
        Screen screen = Robolectric.setupActivity(Screen.class);
        assertEquals(1, screen.currentIndex);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contentAdLayout).getVisibility());
        // Launching the dashboard counted exactly one screen.
        assertEquals(1, AdLoader.screensSinceInterstitial);

        shadowOf(screen).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.mivorio.dev648448.app713908"));

        shadowOf(screen).clickMenuItem(R.id.preferences);
        assertEquals(MivorioPreferencesActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Home is passed in directly, since the options menu holds no item with that id.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDashboardThatHidesItsTitleBarSkipsTheLookup() {
        Screen.hideTitleBar = true;
        Screen screen = Robolectric.setupActivity(Screen.class);
        // -1 shows that the class list was never searched.
        assertEquals(-1, screen.currentIndex);
        // The title display bit is cleared on the action bar.
        assertEquals(0, screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
    }

    @Test
    public void theAdSlotNeedsTheAdsLayoutAndANamedNetwork() {
        MivorioActivity.AdHelper helper = new MivorioActivity.AdHelper();
        assertFalse(helper.isEnabled(null, "none"));
        assertTrue(helper.isEnabled(null, "network"));
        // The viewer uses the ads layout but names no network; the index names none and has no slot.
        Gallery116965_Content viewer = PhotoViewerTest.openPhoto(0);
        assertEquals(View.GONE, viewer.findViewById(R.id.contentAdLayout).getVisibility());
        // A null layout must return without throwing; there is nothing to check beyond that.
        AdLoader.loadBanner(viewer, null, AdConfig.Placement.CONTENT);
    }

    /** An ad network's helper with a scripted ad. */
    private static final class Interstitial extends InterstitialHelperBase {
        final int mode;
        final boolean ready;

        Interstitial(int mode, boolean ready) {
            this.mode = mode;
            this.ready = ready;
        }

        @Override
        protected boolean isAdReady() {
            return ready;
        }

        @Override
        protected boolean isAdLoaded() {
            return ready;
        }

        @Override
        protected int getAdState() {
            return mode;
        }

        @Override
        protected boolean showAd(android.app.Activity activity) {
            return ready;
        }
    }

    /** How often the redirect has run: after the show, after a dismiss or a failure, after one more dismiss. */
    private static List<Integer> redirectRuns(int mode, boolean ready, boolean dismissed) {
        // A one-element array, because the lambda can change an array slot but not a local int.
        final int[] runs = {0};
        Interstitial ad = new Interstitial(mode, ready);
        // Raised before and after the show so the check after the dismiss or failure proves the
        // count goes back to zero.
        AdLoader.onScreenCreated();
        // showInterstitial reports whether an ad was shown, which here matches ready.
        assertEquals(ready, ad.showInterstitial(() -> runs[0]++));
        List<Integer> seen = new ArrayList<Integer>();
        seen.add(runs[0]);
        AdLoader.onScreenCreated();
        if (dismissed) {
            ad.onAdDismissed();
        } else {
            ad.onAdFailed();
        }
        assertEquals(0, AdLoader.screensSinceInterstitial);
        seen.add(runs[0]);
        // A second dismiss shows the redirect never runs twice.
        ad.onAdDismissed();
        seen.add(runs[0]);
        return seen;
    }

    @Test
    public void interstitialRedirectRunsOnceWhenItsModeSays() {
        assertEquals(List.of(1, 1, 1), redirectRuns(RedirectMode.IMMEDIATE, true, true));
        assertEquals(List.of(1, 1, 1), redirectRuns(RedirectMode.AFTER_SHOW, true, true));
        // ON_DISMISS waits: 0 after the show, 1 after the dismiss, and still 1 after the extra
        // dismiss.
        assertEquals(List.of(0, 1, 1), redirectRuns(RedirectMode.ON_DISMISS, true, true));
        // A failure doesn't trigger ON_DISMISS, so the redirect runs only at the later dismiss: 0,
        // 0, 1.
        assertEquals(List.of(0, 0, 1), redirectRuns(RedirectMode.ON_DISMISS, true, false));
        // ON_DISMISS_OR_FAIL treats the failure as its trigger: 0, 1, 1.
        assertEquals(List.of(0, 1, 1), redirectRuns(RedirectMode.ON_DISMISS_OR_FAIL, true, false));
        // With no ready ad, nothing is shown, so the redirect runs at once whatever the mode.
        assertEquals(List.of(1, 1, 1), redirectRuns(RedirectMode.ON_DISMISS, false, true));
    }
}
