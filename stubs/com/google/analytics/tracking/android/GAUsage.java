// Stand-in for the Google Analytics v3 SDK's usage record: which SDK calls the app made, sent
// with the next hit, unless recording is switched off around the SDK's own calls.
package com.google.analytics.tracking.android;

import java.util.EnumSet;

public class GAUsage {

    public enum Field {
        EASY_TRACKER_ACTIVITY_START,
        EASY_TRACKER_ACTIVITY_STOP
    }

    private static final GAUsage instance = new GAUsage();
    private final EnumSet<Field> used = EnumSet.noneOf(Field.class);
    private boolean disabled;

    public static GAUsage getInstance() {
        return instance;
    }

    public synchronized void setUsage(Field usage) {
        if (!disabled) {
            used.add(usage);
        }
    }

    /** Switches recording off, or back on. */
    public synchronized void setDisableUsage(boolean disabled) {
        this.disabled = disabled;
    }

    /** The recorded calls, cleared once read. */
    synchronized String getAndClearUsage() {
        String usage = used.toString();
        used.clear();
        return usage;
    }
}
