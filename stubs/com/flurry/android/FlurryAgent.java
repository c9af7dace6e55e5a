// Stand-in for the Flurry SDK's FlurryAgent: a session whose listener runs once it starts; the
// session's parameters and events go to the log in place of Flurry's servers.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "Flurry";
    private static boolean active;

    /** Sets the session listener; the session starts here, as nothing else starts one. */
    public static void setFlurryAgentListener(FlurryAgentListener listener) {
        active = true;
        Log.i(TAG, "session started");
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    public static boolean isSessionActive() {
        return active;
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    public static void addSessionProperty(String key, String value) {
        Log.i(TAG, "session parameter " + key + "=" + value);
    }

    public static void onEndSession() {
        active = false;
        Log.i(TAG, "session ended");
    }
}
