// Stand-in for the Google Analytics v3 SDK's Tracker: the fields set on it go with each hit it
// sends; a hit is dropped while the app is opted out.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class ak {

    private final u analytics;
    private final Map<String, String> fields = new HashMap<String, String>();

    ak(u analytics) {
        this.analytics = analytics;
    }

    /** Sets a field. */
    public void a(String key, String value) {
        fields.put(key, value);
    }

    /** Sends a hit. */
    public void a(Map<String, String> params) {
        if (analytics.c()) {
            return;
        }
        Map<String, String> hit = new HashMap<String, String>(fields);
        hit.putAll(params);
        hit.put("&_u", t.a().b());
        q.a().a(hit);
    }
}
