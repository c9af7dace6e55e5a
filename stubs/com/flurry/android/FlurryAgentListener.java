// Stand-in for the Flurry SDK's session listener.
package com.flurry.android;

public interface FlurryAgentListener {
    /** Runs when the session has started. */
    void onSessionStarted();
}
