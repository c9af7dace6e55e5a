// Stand-in for the Google Analytics v3 SDK's GoogleAnalytics: one per app, holding the app's
// opt-out and handing out trackers.
package com.google.analytics.tracking.android;

import android.content.Context;

public class u {

    private static u instance;
    private volatile boolean optOut;

    public static synchronized u a(Context context) {
        if (instance == null) {
            instance = new u();
        }
        return instance;
    }

    /** Whether the app is opted out. */
    public boolean c() {
        return optOut;
    }

    /** Opts the app out, or back in. */
    public void a(boolean optOut) {
        this.optOut = optOut;
    }

    /** A tracker that sends to the given property. */
    public ak a(String name, String trackingId) {
        ak tracker = new ak(this);
        tracker.a("&tid", trackingId);
        return tracker;
    }
}
