// Stand-in for the Google Analytics v3 SDK's MapBuilder: the parameters of one hit.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class z {

    private final Map<String, String> params = new HashMap<String, String>();

    private z set(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    /** An app view. */
    public static z b() {
        return new z().set("&t", "appview");
    }

    /** An event. */
    public static z a(String category, String action, String label, Long value) {
        return new z().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label)
                .set("&ev", value == null ? null : value.toString());
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(params);
    }
}
