package com.mivorio.dev648448.app713908;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method is a no-op unless com.flurry.android.a.a() returns true. Each event carries
 * package_name.
 */
public final class FlurryLogger {

    public static void trackPageView(String activityName) {
        if(com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev648448.app713908");
            // Null or empty names are left out rather than sent as an empty activity_type.
            if(activityName != null && !activityName.equals("")) {
                params.put("activity_type", activityName);
            }
            com.flurry.android.a.a("page_view", params);
        }
    }

    public static boolean isSessionActive() {
        return com.flurry.android.a.a();
    }

    public static void endSession() {
        if(com.flurry.android.a.a()) {
            com.flurry.android.a.b();
        }
    }

    public static void trackBannerAd() {
        if(com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev648448.app713908");
            com.flurry.android.a.a("banner_ad", params);
        }
    }
}
