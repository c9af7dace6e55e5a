package com.mivorio.dev648448.app713908;

import android.content.Context;

import com.google.analytics.tracking.android.ak;
import com.google.analytics.tracking.android.n;
import com.google.analytics.tracking.android.q;
import com.google.analytics.tracking.android.u;
import com.google.analytics.tracking.android.z;

/**
 * Singleton created through the holder class. sendingEnabled is false and never assigned here, so
 * init never creates the trackers and every send returns early.
 */
public final class GaTracker {
    private static boolean suppressed = true;
    private static boolean sendingEnabled = false;
    private Context appContext;
    u tracker;
    private ak easyTracker;

    private GaTracker() {
    }

    public static GaTracker getInstance() {
        return Helper.INSTANCE;
    }

    public static boolean isSuppressed() {
        return suppressed;
    }

    public void init(final Context context) {
        // Must be read before appContext is assigned. The preference sync and handler install run
        // on the first call that leaves easyTracker set, even if earlier calls did nothing.
        final boolean firstInit = appContext == null;
        if (context != null && sendingEnabled) {
            appContext = context.getApplicationContext();
            tracker = u.a(context);
            easyTracker = tracker.a("", "");
            easyTracker.a("&aip", "1");
            easyTracker.a("&av", "5.0.10");
        }

        if (firstInit && (null != easyTracker)) {
            final boolean optedOut = u.a(appContext).c();
            // Writes the inverse of the opt-out state into enable_analytics.
            AnalyticsTracker.setAnalyticsPref(appContext, !optedOut);

            q.a().a(300);
            // The previous default handler is passed to n, so it stays in the chain.
            Thread.setDefaultUncaughtExceptionHandler(
                    new n(easyTracker, q.a(),
                            Thread.getDefaultUncaughtExceptionHandler(), appContext));
        }
    }

    public void trackScreen(String screenName) {
        // Unlike trackEvent, screens also require suppressed to be false.
        if (easyTracker != null && sendingEnabled && !suppressed) {
            easyTracker.a("&cd", screenName);
            easyTracker.a(z.b().a());
        }
    }

    public void trackEvent(String category, String action, String label, Long value) {
        if (easyTracker != null && sendingEnabled) {
            if (label == null) {
                label = "com.mivorio.dev648448.app713908";
            }
            easyTracker.a(z.a(category, action, label, value).a());
        }
    }

    private static final class Helper {
        public static final GaTracker INSTANCE = new GaTracker();
    }
}
