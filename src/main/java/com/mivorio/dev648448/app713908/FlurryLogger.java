/*
 * Thin wrappers that log page views and banner ad events, or end the session, through FlurryAgent.
 */
package com.mivorio.dev648448.app713908;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method is a no-op unless FlurryAgent.isSessionActive() returns true. Each event carries
 * package_name.
 */
public final class FlurryLogger {

    public static void trackPageView(String activityName) {
        if(FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev648448.app713908");
            // A null or empty name leaves activity_type out of the event rather than sending it
            // blank.
            if(activityName != null && !activityName.equals("")) {
                params.put("activity_type", activityName);
            }
            FlurryAgent.logEvent("page_view", params);
        }
    }

    public static boolean isSessionActive() {
        return FlurryAgent.isSessionActive();
    }

    /**
     * Ending is skipped when no session is active, so repeated calls are harmless.
     */
    public static void endSession() {
        if(FlurryAgent.isSessionActive()) {
            FlurryAgent.onEndSession();
        }
    }

    public static void trackBannerAd() {
        if(FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev648448.app713908");
            FlurryAgent.logEvent("banner_ad", params);
        }
    }
}
