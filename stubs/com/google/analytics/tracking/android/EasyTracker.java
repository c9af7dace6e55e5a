// Stand-in for the Google Analytics v3 SDK's EasyTracker: the app's tracker, holding the state
// that the app's activity callbacks keep (running screens, session timing, screen names).
package com.google.analytics.tracking.android;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * There is no activityStart or activityStop, unlike the SDK; their state is left in public fields
 * for the app to drive.
 */
public class EasyTracker extends Tracker {

    private static EasyTracker instance;

    public int activitiesActive;
    /** In milliseconds. */
    public long sessionTimeout = 30000L;
    public long lastOnStopTime;
    /** Screen names by activity class. */
    public final Map<String, String> activityNameMap = new HashMap<String, String>();
    public final ScreenNames screenNames;
    public final Clock clock = new Clock();
    public Timer timer;
    public NotInForegroundTimerTask timerTask;
    public boolean inForeground;
    public boolean startSessionOnNextSend;
    /** From the bool resource ga_autoActivityTracking. */
    public boolean autoActivityTracking;

    private EasyTracker(Context context) {
        // Only ga_autoActivityTracking is read, so hits carry no &tid, unlike the SDK, which loads
        // its settings from configuration resources.
        super(GoogleAnalytics.getInstance(context));
        screenNames = new ScreenNames(context);
        Resources res = context.getResources();
        int id = res.getIdentifier("ga_autoActivityTracking", "bool", context.getPackageName());
        autoActivityTracking = id != 0 && res.getBoolean(id);
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker(context.getApplicationContext());
        }
        return instance;
    }

    /** Cancels the timer that waits for an activity to start. */
    public void clearExistingTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void send(Map<String, String> params) {
        if (startSessionOnNextSend) {
            params = new HashMap<String, String>(params);
            params.put("&sc", "start");
            startSessionOnNextSend = false;
        }
        super.send(params);
    }

    /** Ends the foreground when no activity started in time. */
    public final class NotInForegroundTimerTask extends TimerTask {

        @Override
        public void run() {
            inForeground = false;
        }
    }

    public static final class Clock {

        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    /** Screen names from the app's string resources, each named after an activity class. */
    public static final class ScreenNames {

        private final Context context;

        ScreenNames(Context context) {
            this.context = context;
        }

        public String getString(String className) {
            int id = context.getResources().getIdentifier(className, "string", context.getPackageName());
            return id == 0 ? null : context.getString(id);
        }
    }
}
