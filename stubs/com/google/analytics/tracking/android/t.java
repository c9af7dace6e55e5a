// Stand-in for the Google Analytics v3 SDK's usage record: which SDK calls the app made, sent
// with the next hit, unless recording is switched off around the SDK's own calls.
package com.google.analytics.tracking.android;

import java.util.EnumSet;

public class t {

    public enum a {
        EASY_TRACKER_ACTIVITY_START,
        EASY_TRACKER_ACTIVITY_STOP
    }

    private static final t instance = new t();
    private final EnumSet<a> used = EnumSet.noneOf(a.class);
    private boolean disabled;

    public static t a() {
        return instance;
    }

    public synchronized void a(a usage) {
        if (!disabled) {
            used.add(usage);
        }
    }

    /** Switches recording off, or back on. */
    public synchronized void a(boolean disabled) {
        this.disabled = disabled;
    }

    /** The recorded calls, cleared once read. */
    synchronized String b() {
        String usage = used.toString();
        used.clear();
        return usage;
    }
}
