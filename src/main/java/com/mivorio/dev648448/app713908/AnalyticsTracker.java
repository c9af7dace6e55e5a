/*
 * Static hub that forwards screen views, events and activity starts and stops to up to three
 * analytics paths, each gated by a private static flag: EasyTracker when analyticsEnabled,
 * GaTracker when gaEnabled, and a path that only reaches the Singleton instance when extraEnabled.
 * With the flags as initialised, only the EasyTracker path runs. init must run first, since the
 * EasyTracker screen and event calls do nothing while appContext is null. The "enable_analytics"
 * default preference holds the user's choice, and syncOptOut and handlePreferenceChange copy it
 * into the library's opt-out flag.
 */
package com.mivorio.dev648448.app713908;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GAUsage;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public final class AnalyticsTracker {

    /**
     * True by default; gates every EasyTracker call, including the session bookkeeping in
     * activityStarted and activityStopped.
     */
    private static boolean analyticsEnabled = true;
    private static boolean gaEnabled = false;
    private static boolean extraEnabled = false;
    /**
     * Set only by init; the EasyTracker screen and event calls skip while it is null.
     */
    private static Context appContext;

    /**
     * newValue true means opting out, the opposite sense of the stored preference. It is applied
     * to the process-wide GoogleAnalytics instance first; a "Disabled" event is then logged and a
     * dispatch requested, while "Enabled" is logged only after GaTracker's instance has been
     * updated. When gaEnabled and extraEnabled are both false, only the first line runs.
     */
    static void handlePreferenceChange(final Context context, final boolean newValue) {
        GoogleAnalytics.getInstance(context).setAppOptOut(newValue);
        if (gaEnabled) {
            if (newValue) {
                logEvent("Analytics", "Disabled in Prefs");
                GAServiceManager.getInstance().dispatch();
            }
            GaTracker gaTracker = GaTracker.getInstance();
            // analytics stays null until GaTracker.init has run with sending enabled.
            if (gaTracker.analytics != null) {
                gaTracker.analytics.setAppOptOut(newValue);
            }
            if (!newValue) {
                logEvent("Analytics", "Enabled in Prefs");
            }

        } else if (extraEnabled) {
            if (newValue) {
                logEvent("Analytics", "Disabled in Prefs");
                GAServiceManager.getInstance().dispatch();
            }
            Singleton singleton = Singleton.Holder.INSTANCE;
            if (!newValue) {
                logEvent("Analytics", "Enabled in Prefs");
            }
        }
    }

    /**
     * Sets the screen name on the shared EasyTracker before sending, so the name stays set on that
     * tracker for later hits.
     */
    static void trackScreenName(final String screenName) {
        if (analyticsEnabled && appContext != null) {
            Tracker easyTracker = EasyTracker.getInstance(appContext);
            easyTracker.set("&cd", screenName);
            easyTracker.send(MapBuilder.createAppView().build());
        }
    }

    /**
     * Reaches GaTracker only when it is not suppressed; GaTracker then also needs sendingEnabled
     * and a tracker from its init, so with the initial flags nothing is sent.
     */
    static void trackEvent(final String category, final String action) {
        if (gaEnabled) {
            GaTracker.getInstance();
            if (!GaTracker.isSuppressed()) {
                GaTracker.getInstance().trackEvent(category, action, null, null);
            }
        }
    }

    static boolean isAnyEnabled() {
        return analyticsEnabled || gaEnabled || extraEnabled;
    }

    /**
     * Only touches the Singleton instance, which creates it on first use.
     */
    static void ensureConfig() {
        if (extraEnabled) {
            Singleton singleton = Singleton.Holder.INSTANCE;
        }
    }

    /**
     * activitiesActive is raised only after the new-session check, so the check sees zero only
     * when no other activity is running.
     */
    static void activityStarted(final Activity activity, final String name) {
        if (analyticsEnabled) {
            EasyTracker easyTracker = EasyTracker.getInstance(activity);
            GAUsage.getInstance().setUsage(GAUsage.Field.EASY_TRACKER_ACTIVITY_START);
            // Cancels the wait scheduled by activityStopped, so an activity started within that
            // second does not let it run.
            easyTracker.clearExistingTimer();
            // A new session starts when no activity is running and the previous one has timed out
            if (!easyTracker.inForeground && easyTracker.activitiesActive == 0
                    && (easyTracker.sessionTimeout == 0L
                    || (easyTracker.sessionTimeout > 0L && easyTracker.clock.currentTimeMillis()
                    > easyTracker.lastOnStopTime + easyTracker.sessionTimeout))) {
                // Example: timeout 30000, last stop at 100000, now 131000 gives 131000 > 130000,
                // so the next hit starts a session; a timeout of 0 starts one on every first
                // start, and a negative one never does.
                easyTracker.startSessionOnNextSend = true;
            }
            easyTracker.inForeground = true;
            // activityStopped lowers this count and clamps it at zero.
            easyTracker.activitiesActive++;
            // The screen view is sent only with auto activity tracking. Usage recording is
            // switched off around the send and back on afterwards.
            if (easyTracker.autoActivityTracking) {
                Map<String, String> params = new HashMap<>();
                params.put("&t", "appview");
                GAUsage.getInstance().setDisableUsage(true);
                String canonicalName = activity.getClass().getCanonicalName();
                String screenName;
                // Screen names are cached per activity class
                if (easyTracker.activityNameMap.containsKey(canonicalName)) {
                    screenName = easyTracker.activityNameMap.get(canonicalName);
                } else {
                    // Falls back to the canonical class name when no string resource names it. The
                    // result is cached either way, so the resources are asked once per class.
                    screenName = easyTracker.screenNames.getString(canonicalName);
                    if (screenName == null) {
                        screenName = canonicalName;
                    }
                    easyTracker.activityNameMap.put(canonicalName, screenName);
                }
                easyTracker.set("&cd", screenName);
                easyTracker.send(params);
                GAUsage.getInstance().setDisableUsage(false);
            }
        }
        if (gaEnabled) {
            GaTracker gaTracker = GaTracker.getInstance();
            if (!GaTracker.isSuppressed()) {
                // Sends the caller-given name, not the EasyTracker screen name chosen above.
                gaTracker.trackScreen(name);
            }
        }
        if (extraEnabled) {
            Singleton singleton = Singleton.Holder.INSTANCE;
        }
    }

    static void activityStopped(final Activity activity) {
        if (analyticsEnabled) {
            EasyTracker easyTracker = EasyTracker.getInstance(activity);
            GAUsage.getInstance().setUsage(GAUsage.Field.EASY_TRACKER_ACTIVITY_STOP);
            easyTracker.activitiesActive--;
            // A stop without a matching start leaves 0 rather than -1, which the zero tests here
            // and in activityStarted would not match.
            easyTracker.activitiesActive = Math.max(0, easyTracker.activitiesActive);
            // The stop time that activityStarted adds to the session timeout when deciding on a
            // new session.
            easyTracker.lastOnStopTime = easyTracker.clock.currentTimeMillis();
            // With no activity left running, wait a second for another one to start
            if (easyTracker.activitiesActive == 0) {
                easyTracker.clearExistingTimer();
                easyTracker.timerTask = easyTracker.new NotInForegroundTimerTask();
                easyTracker.timer = new Timer("waitForActivityStart");
                // Timer.schedule takes milliseconds; the task runs on the new timer's own thread,
                // not the UI thread.
                easyTracker.timer.schedule(easyTracker.timerTask, 1000L);
            }
        }
        if (gaEnabled) {
            GaTracker gaTracker = GaTracker.getInstance();
            if (!GaTracker.isSuppressed()) {
                // GaTracker fills in only a null label, so this event goes out with empty
                // category, action and label and a value of 0.
                gaTracker.trackEvent("", "", "", Long.valueOf(0L));
            }
        }
        if (extraEnabled) {
            Singleton singleton = Singleton.Holder.INSTANCE;
        }
    }

    /**
     * Stores the context as passed; GaTracker.init keeps only its application context.
     */
    static void init(Context context) {
        appContext = context;
        if (gaEnabled) {
            GaTracker.getInstance().init(context);
        }
        if (extraEnabled) {
            Singleton singleton = Singleton.Holder.INSTANCE;
        }
    }

    /**
     * value true means analytics enabled, matching isAnalyticsEnabled; commit writes synchronously
     * on the calling thread. A null context or preferences object leaves the stored value
     * unchanged.
     */
    static void setAnalyticsPref(final Context context, final boolean value) {
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("enable_analytics", value);
                editor.commit();
            }
        }
    }

    /**
     * Sent as a screen view named by the message; suppression is checked inside
     * GaTracker.trackScreen rather than here.
     */
    static void trackMessage(final String message) {
        if (gaEnabled) {
            GaTracker.getInstance().trackScreen(message);
        }
    }

    /**
     * Each event goes to EasyTracker with no label and to GaTracker, which fills a null label with
     * the package name.
     */
    private static void logEvent(String category, String event) {
        trackEventWithLabel(category, event, null);
        trackEvent(category, event);
        AnalyticsTracker.ensureConfigLoaded();
    }

    static void ensureConfigLoaded() {
        if (extraEnabled) {
            Singleton singleton = Singleton.Holder.INSTANCE;
        }
    }

    static void onAdClicked() {
        logEvent("AdMob", "Clicked");
    }

    static void onAdReceived() {
        logEvent("AdMob", "Received");
    }

    static void onAdFailed() {
        logEvent("AdMob", "Failed (Nothing Received)");
    }

    /**
     * A missing key counts as enabled; a null context returns false.
     */
    static boolean isAnalyticsEnabled(Context context) {
        boolean enabled = false;
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (preferences != null) {
                enabled = preferences.getBoolean("enable_analytics", true);
            }
        }
        return enabled;
    }

  // Event tracker.
    static void trackEventWithLabel(String category, String action, String label) {
        // Needs init to have set appContext; the event carries no value.
        if (analyticsEnabled && appContext != null) {
            MapBuilder event = MapBuilder.createEvent(category, action, label, null);
      EasyTracker.getInstance(appContext).send(event.build());
        }
    }

    /**
     * Skips when every path is off. Example: a stored true gives setAppOptOut(false).
     */
    static void syncOptOut(final Context context) {
        if (AnalyticsTracker.isAnyEnabled()) {
            final boolean enabled = AnalyticsTracker.isAnalyticsEnabled(context);
            GoogleAnalytics.getInstance(context).setAppOptOut(!enabled);
        }
    }
}
