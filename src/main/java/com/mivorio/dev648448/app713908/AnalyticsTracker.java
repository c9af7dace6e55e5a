package com.mivorio.dev648448.app713908;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.google.analytics.tracking.android.ak;
import com.google.analytics.tracking.android.l;
import com.google.analytics.tracking.android.q;
import com.google.analytics.tracking.android.t;
import com.google.analytics.tracking.android.u;
import com.google.analytics.tracking.android.z;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Static entry point that fans analytics calls out to each back end by flag. The three flags are
 * private and never reassigned in this class, so only the analyticsEnabled branches run.
 */
public final class AnalyticsTracker {

    private static boolean analyticsEnabled = true;
    private static boolean gaEnabled = false;
    private static boolean extraEnabled = false;
    private static Context appContext;

    /**
     * When newValue is true, "Disabled in Prefs" is logged before the value reaches the
     * GaTracker's tracker. When it is false, "Enabled in Prefs" is logged after.
     */
    static void handlePreferenceChange(final Context context, final boolean newValue) {
        new StringBuilder("handlePreferenceChange - calling GoogleAnalytics.setAppOptOut(").append(newValue).append(")");
        u.a(context).a(newValue);
        if (gaEnabled) {
            if (newValue) {
                logEvent("Analytics", "Disabled in Prefs");
                q.a().c();
            }
            GaTracker gaTracker = GaTracker.getInstance();
            // tracker stays null until GaTracker.init has run with sending enabled.
            if (gaTracker.tracker != null) {
                gaTracker.tracker.a(newValue);
            }
            if (!newValue) {
                logEvent("Analytics", "Enabled in Prefs");
            }

        } else if (extraEnabled) {
            if (newValue) {
                logEvent("Analytics", "Disabled in Prefs");
                q.a().c();
            }
            Singleton singleton = Singleton.Holder.INSTANCE;
            if (!newValue) {
                logEvent("Analytics", "Enabled in Prefs");
            }
        }
    }

    /**
     * Does nothing until init has stored a context.
     */
    static void trackScreenName(final String screenName) {
        if (analyticsEnabled && appContext != null) {
            ak easyTracker = l.a(appContext);
            easyTracker.a("&cd", screenName);
            easyTracker.a(z.b().a());
        }
    }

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

    static void ensureConfig() {
        if (extraEnabled) {
            Singleton singleton = Singleton.Holder.INSTANCE;
        }
    }

    /**
     * b is raised only after the new-session check, so the check sees zero only when no other
     * activity is running.
     */
    static void activityStarted(final Activity activity, final String name) {
        if (analyticsEnabled) {
            l easyTracker = l.a(activity);
            t.a().a(t.a.EASY_TRACKER_ACTIVITY_START);
            easyTracker.a();
            // A new session starts when no activity is running and the previous one has timed out
            if (!easyTracker.j && easyTracker.b == 0
                    && (easyTracker.c == 0L
                    || (easyTracker.c > 0L && easyTracker.g.a() > easyTracker.d + easyTracker.c))) {
                easyTracker.k = true;
            }
            easyTracker.j = true;
            easyTracker.b++;
            // The screen view is sent only when a_5 is set. The t flag is set true around the send
            // and reset to false afterwards.
            if (easyTracker.a_5) {
                Map<String, String> params = new HashMap<>();
                params.put("&t", "appview");
                t.a().a(true);
                String canonicalName = activity.getClass().getCanonicalName();
                String screenName;
                // Screen names are cached per activity class
                if (easyTracker.e.containsKey(canonicalName)) {
                    screenName = easyTracker.e.get(canonicalName);
                } else {
                    // Falls back to the canonical class name when f.a returns null. The result is
                    // cached either way, so f is asked once per class.
                    screenName = easyTracker.f.a(canonicalName);
                    if (screenName == null) {
                        screenName = canonicalName;
                    }
                    easyTracker.e.put(canonicalName, screenName);
                }
                easyTracker.a("&cd", screenName);
                easyTracker.a(params);
                t.a().a(false);
            }
        }
        if (gaEnabled) {
            GaTracker gaTracker = GaTracker.getInstance();
            if (!GaTracker.isSuppressed()) {
                gaTracker.trackScreen(name);
            }
        }
        if (extraEnabled) {
            Singleton singleton = Singleton.Holder.INSTANCE;
        }
    }

    static void activityStopped(final Activity activity) {
        if (analyticsEnabled) {
            l easyTracker = l.a(activity);
            t.a().a(t.a.EASY_TRACKER_ACTIVITY_STOP);
            // Clamped so an extra stop cannot drive the running count below zero.
            easyTracker.b--;
            easyTracker.b = Math.max(0, easyTracker.b);
            // d records the stop time that activityStarted adds to c when deciding on a new
            // session.
            easyTracker.d = easyTracker.g.a();
            // With no activity left running, wait a second for another one to start
            if (easyTracker.b == 0) {
                easyTracker.a();
                easyTracker.i = easyTracker.new a((byte) 0);
                easyTracker.h = new Timer("waitForActivityStart");
                easyTracker.h.schedule(easyTracker.i, 1000L);
            }
        }
        if (gaEnabled) {
            GaTracker gaTracker = GaTracker.getInstance();
            if (!GaTracker.isSuppressed()) {
                // Sends an empty category, action and label with value 0.
                gaTracker.trackEvent("", "", "", Long.valueOf(0L));
            }
        }
        if (extraEnabled) {
            Singleton singleton = Singleton.Holder.INSTANCE;
        }
    }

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
     * commit writes synchronously. Nothing is stored when the context or the preferences are null.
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

    static void trackMessage(final String message) {
        if (gaEnabled) {
            GaTracker.getInstance().trackScreen(message);
        }
    }

    /**
     * Sends each event down both paths. The easy tracker gets a null label, and GaTracker swaps
     * that null for the package name.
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
     * Defaults to true when the key was never written, but returns false when the context or the
     * preferences are null.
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
        if (analyticsEnabled && appContext != null) {
            z event = z.a(category, action, label, null);
      l.a(appContext).a(event.a());
        }
    }

    /**
     * Passes the inverse of the stored preference, so an unset preference (read as true) passes
     * false.
     */
    static void syncOptOut(final Context context) {
        if (AnalyticsTracker.isAnyEnabled()) {
            final boolean enabled = AnalyticsTracker.isAnalyticsEnabled(context);
            u.a(context).a(!enabled);
        }
    }
}
