// Stand-in for the Flurry SDK's FlurryAgent: a session whose listener runs once it starts; the
// session's parameters and events go to the log in place of Flurry's servers.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class a {

    private static final String TAG = "Flurry";
    private static boolean active;

    /** Starts the session. */
    public static void a(b listener) {
        active = true;
        Log.i(TAG, "session started");
        if (listener != null) {
            listener.a();
        }
    }

    /** Whether a session is active. */
    public static boolean a() {
        return active;
    }

    /** Logs an event. */
    public static void a(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    /** Sets a session parameter. */
    public static void a(String key, String value) {
        Log.i(TAG, "session parameter " + key + "=" + value);
    }

    /** Ends the session. */
    public static void b() {
        active = false;
        Log.i(TAG, "session ended");
    }
}
