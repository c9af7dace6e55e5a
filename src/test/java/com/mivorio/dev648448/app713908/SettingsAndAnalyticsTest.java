/*
 * Tests of the analytics switch on the settings screen, the app-start sync of the Google Analytics
 * opt-out, the Flurry session, and the screen start/stop bookkeeping done through EasyTracker.
 * EasyTracker is a process-wide singleton, so before each test its timer, counters, flags and name
 * map are reset and any queued hits are flushed. Hits are observed through the log: dispatchedHits
 * flushes the queue and returns the messages written under the "GAv3" tag, and logged searches any
 * tag for a substring. ShareAndWallpaperTest also calls dispatchedHits to check the label of a
 * wallpaper event.
 */
package com.mivorio.dev648448.app713908;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Toolbar;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAnalyticsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private EasyTracker tracker;

    /** The trackers live as long as the JVM; each test starts them as a fresh app would. */
    @Before
    public void freshTracker() {
        tracker = EasyTracker.getInstance(app);
        // Each field is put back to its start value so a test never inherits the foreground state,
        // active count or pending session start left by the previous one.
        tracker.clearExistingTimer();
        tracker.activitiesActive = 0;
        tracker.lastOnStopTime = 0L;
        tracker.inForeground = false;
        tracker.startSessionOnNextSend = false;
        tracker.activityNameMap.clear();
        // Flushing here drops hits queued by earlier tests, so the first dispatchedHits call sees
        // only this test's hits.
        GAServiceManager.getInstance().dispatch();
    }

    /** Dispatches the queued hits and returns those that reached the log. */
    static List<String> dispatchedHits() {
        // Clearing the log first limits the result to messages produced by this one dispatch;
        // calling it and ignoring the result is how a test drains pending hits.
        ShadowLog.clear();
        GAServiceManager.getInstance().dispatch();
        List<String> hits = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv3")) {
            hits.add(item.msg);
        }
        return hits;
    }

    /**
     * Matches by substring, so a message only needs to contain the text somewhere.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void settingsScreenSwitchesAnalyticsOffAndOn() {
        Gallery116965 index = Robolectric.setupActivity(Gallery116965.class);
        // The preferences menu item must start the settings activity, which is then built from
        // that same intent.
        shadowOf(index).clickMenuItem(R.id.preferences);
        Intent settings = shadowOf(index).getNextStartedActivity();
        assertEquals(MivorioPreferencesActivity.class.getName(), settings.getComponent().getClassName());

        MivorioPreferencesActivity activity = Robolectric.buildActivity(MivorioPreferencesActivity.class, settings).setup().get();
        // Idling the main looper runs posted work before the toolbar and the preference list are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Settings", activity.getActionBar().getTitle());
        assertEquals("Settings", toolbar.getTitle());
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The first row of the list is the analytics checkbox, which starts checked.
        CheckBoxPreference checkBox = (CheckBoxPreference) list.getAdapter().getItem(0);
        assertEquals("enable_analytics", checkBox.getKey());
        assertTrue(checkBox.isChecked());

        // Drains the screen hits already queued, so the empty check below reflects only the event
        // sent while opted out.
        dispatchedHits();
        // Clicking the row unchecks the box; this must write false to the preference and turn the
        // opt-out on, after which an event yields no hit.
        list.performItemClick(null, 0, 0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("enable_analytics", true));
        assertTrue(GoogleAnalytics.getInstance(app).getAppOptOut());
        AnalyticsTracker.trackEventWithLabel("Photo", "Set picture as", "photo_1.jpg");
        assertTrue(dispatchedHits().isEmpty());

        // A second click checks it again and clears the opt-out, so the same event now produces
        // exactly one hit.
        list.performItemClick(null, 0, 0);
        assertTrue(checkBox.isChecked());
        assertFalse(GoogleAnalytics.getInstance(app).getAppOptOut());
        AnalyticsTracker.trackEventWithLabel("Photo", "Set picture as", "photo_1.jpg");
        assertEquals(1, dispatchedHits().size());

        // The home button in the toolbar finishes the settings screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appStartSyncsTheOptOutAndStartsTheFlurrySession() {
        // These checks depend on work the application does at start-up: the opt-out synced from
        // the default-on preference and a Flurry session opened with the package name and a launch
        // event.
        assertFalse(GoogleAnalytics.getInstance(app).getAppOptOut());
        assertTrue(FlurryAgent.isSessionActive());
        assertTrue(logged("Flurry", "session parameter package_name=com.mivorio.dev648448.app713908"));
        assertTrue(logged("Flurry", "event app_launch {package_name=com.mivorio.dev648448.app713908}"));

        // Changing the preference alone does not touch the opt-out; syncOptOut copies it into
        // Google Analytics.
        AnalyticsTracker.setAnalyticsPref(app, false);
        AnalyticsTracker.syncOptOut(app);
        assertTrue(GoogleAnalytics.getInstance(app).getAppOptOut());
    }

    @Test
    public void screenStartAndStopAreTracked() throws Exception {
        // Each setup runs onStart, which counts the activity and records its screen name: the
        // index registers "Photo Index" while the viewer falls back to its canonical class name.
        ActivityController<Gallery116965> index = Robolectric.buildActivity(Gallery116965.class).setup();
        assertEquals(1, tracker.activitiesActive);
        assertTrue(logged("Flurry", "activity_type=Photo Index"));
        ActivityController<Gallery116965_Content> viewer = Robolectric.buildActivity(Gallery116965_Content.class).setup();
        assertEquals(2, tracker.activitiesActive);
        assertEquals("Photo Index", tracker.activityNameMap.get(Gallery116965.class.getCanonicalName()));
        assertEquals(Gallery116965_Content.class.getCanonicalName(), tracker.activityNameMap.get(Gallery116965_Content.class.getCanonicalName()));
        // One appview hit per started screen, the first carrying the index's screen name.
        List<String> hits = dispatchedHits();
        assertEquals(2, hits.size());
        assertTrue(hits.get(0).contains("&cd=Photo Index") && hits.get(0).contains("&t=appview"));

        // Stopping one of two screens leaves a running screen and starts no timer; stopping the
        // last one starts the timer, which the test expects to have cleared the foreground flag
        // within 1.3 seconds.
        index.pause().stop();
        assertEquals(1, tracker.activitiesActive);
        assertNull(tracker.timer);
        viewer.pause().stop();
        assertEquals(0, tracker.activitiesActive);
        assertNotNull(tracker.timer);
        Thread.sleep(1300);
        assertFalse(tracker.inForeground);
    }

    @Test
    public void aSessionStartsOnlyAfterTheTimeoutWithNoScreenRunning() {
        // The activity is only built, not started, so no lifecycle callback reaches the tracker
        // and the test drives it directly.
        Gallery116965 screen = Robolectric.buildActivity(Gallery116965.class).get();
        AnalyticsTracker.activityStarted(screen, "Photo Index");
        // A fresh tracker starts a session on the first screen, marked by sc=start in the hit.
        assertTrue(dispatchedHits().get(0).contains("&sc=start"));

        AnalyticsTracker.activityStopped(screen);
        AnalyticsTracker.activityStarted(screen, "Photo Index");
        // Restarting right after a stop stays in the same session because the app is still in the
        // foreground.
        assertFalse(dispatchedHits().get(0).contains("&sc=start"));

        AnalyticsTracker.activityStopped(screen);
        // Leaving the foreground is not enough on its own: the last stop is too recent.
        tracker.inForeground = false;
        AnalyticsTracker.activityStarted(screen, "Photo Index");
        assertFalse(dispatchedHits().get(0).contains("&sc=start"));

        AnalyticsTracker.activityStopped(screen);
        tracker.inForeground = false;
        // Moving the last stop back by the timeout plus a second makes both conditions hold, so
        // the next screen starts a session.
        tracker.lastOnStopTime -= tracker.sessionTimeout + 1000L;
        AnalyticsTracker.activityStarted(screen, "Photo Index");
        assertTrue(dispatchedHits().get(0).contains("&sc=start"));

        AnalyticsTracker.activityStopped(screen);
        // By now there were four starts and five stops; the count stays at 0 rather than going
        // negative.
        AnalyticsTracker.activityStopped(screen);
        assertEquals(0, tracker.activitiesActive);
    }
}
