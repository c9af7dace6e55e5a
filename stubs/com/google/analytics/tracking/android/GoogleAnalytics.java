// Stand-in for the Google Analytics v3 SDK's GoogleAnalytics: one per app, holding the app's
// opt-out and handing out trackers.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private volatile boolean optOut;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public boolean getAppOptOut() {
        return optOut;
    }

    public void setAppOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    /** A tracker that sends to the given property. */
    public Tracker getTracker(String name, String trackingId) {
        // Each call makes a new tracker and ignores the name; the SDK reuses one tracker per name.
        Tracker tracker = new Tracker(this);
        tracker.set("&tid", trackingId);
        return tracker;
    }
}
