// Stand-in for the Google Analytics v3 SDK's Tracker: the fields set on it go with each hit it
// sends; a hit is dropped while the app is opted out.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<String, String>();

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> params) {
        if (analytics.getAppOptOut()) {
            return;
        }
        // No client ID or app fields are added, unlike the SDK.
        Map<String, String> hit = new HashMap<String, String>(fields);
        hit.putAll(params);
        hit.put("&_u", GAUsage.getInstance().getAndClearUsage());
        GAServiceManager.getInstance().queueHit(hit);
    }
}
