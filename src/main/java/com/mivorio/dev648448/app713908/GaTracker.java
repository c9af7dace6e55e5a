/*
 * Lazily created single Google Analytics tracker, gated by two static flags, suppressed (true) and
 * sendingEnabled (false), which nothing in this class changes. init creates the tracker only when
 * sendingEnabled, and trackScreen and trackEvent send only once it exists, so with the initial
 * flags every call is a no-op. The first init that creates it also copies the library's opt-out
 * state into the stored preference and installs a crash reporter.
 */
package com.mivorio.dev648448.app713908;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public final class GaTracker {
    private static boolean suppressed = true;
    private static boolean sendingEnabled = false;
    private Context appContext;
    /**
     * Read by AnalyticsTracker.handlePreferenceChange to apply the opt-out choice.
     */
    GoogleAnalytics analytics;
    private Tracker tracker;

    private GaTracker() {
    }

    public static GaTracker getInstance() {
        return Helper.INSTANCE;
    }

    public static boolean isSuppressed() {
        return suppressed;
    }

    /**
     * Later calls with sending enabled replace the tracker and set its fields again, but the
     * one-time steps below do not repeat.
     */
    public void init(final Context context) {
        // Must be read before appContext is assigned. The preference sync and handler install run
        // on the first call that leaves tracker set, even if earlier calls did nothing.
        final boolean firstInit = appContext == null;
        if (context != null && sendingEnabled) {
            appContext = context.getApplicationContext();
            analytics = GoogleAnalytics.getInstance(context);
            tracker = analytics.getTracker("", "");
            tracker.set("&aip", "1");
            tracker.set("&av", "5.0.10");
        }

        if (firstInit && (null != tracker)) {
            final boolean optedOut = GoogleAnalytics.getInstance(appContext).getAppOptOut();
            // Stored as the inverse, so the preference reads true when analytics is not opted out.
            AnalyticsTracker.setAnalyticsPref(appContext, !optedOut);

            GAServiceManager.getInstance().setDispatchPeriod(300);
            // The previous default handler is passed to the reporter, so it stays in the chain.
            Thread.setDefaultUncaughtExceptionHandler(
                    new ExceptionReporter(tracker, GAServiceManager.getInstance(),
                            Thread.getDefaultUncaughtExceptionHandler(), appContext));
        }
    }

    public void trackScreen(String screenName) {
        // Unlike trackEvent, screen views also respect suppressed.
        if (tracker != null && sendingEnabled && !suppressed) {
            tracker.set("&cd", screenName);
            tracker.send(MapBuilder.createAppView().build());
        }
    }

    public void trackEvent(String category, String action, String label, Long value) {
        if (tracker != null && sendingEnabled) {
            // A null label is replaced with the package name; an empty one is sent as is.
            if (label == null) {
                label = "com.mivorio.dev648448.app713908";
            }
            tracker.send(MapBuilder.createEvent(category, action, label, value).build());
        }
    }

    /**
     * The JVM initialises Helper on the first getInstance call, which creates the instance once
     * without explicit locking.
     */
    private static final class Helper {
        public static final GaTracker INSTANCE = new GaTracker();
    }
}
