// Stand-in for the Google Analytics v3 SDK's EasyTracker: the app's tracker, holding the state
// that the app's activity callbacks keep (running screens, session timing, screen names).
package com.google.analytics.tracking.android;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class l extends ak {

    private static l instance;

    /** Running activities. */
    public int b;
    /** Session timeout in milliseconds. */
    public long c = 30000L;
    /** When the last activity stopped. */
    public long d;
    /** Screen names by activity class. */
    public final Map<String, String> e = new HashMap<String, String>();
    public final ScreenNames f;
    public final Clock g = new Clock();
    public Timer h;
    public a i;
    /** Whether the app is in the foreground. */
    public boolean j;
    /** Whether the next hit starts a session. */
    public boolean k;
    /** Auto activity tracking, from the bool resource ga_autoActivityTracking. */
    public boolean a_5;

    private l(Context context) {
        super(u.a(context));
        f = new ScreenNames(context);
        Resources res = context.getResources();
        int id = res.getIdentifier("ga_autoActivityTracking", "bool", context.getPackageName());
        a_5 = id != 0 && res.getBoolean(id);
    }

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l(context.getApplicationContext());
        }
        return instance;
    }

    /** Cancels the timer that waits for an activity to start. */
    public void a() {
        if (h != null) {
            h.cancel();
            h = null;
        }
    }

    @Override
    public void a(Map<String, String> params) {
        if (k) {
            params = new HashMap<String, String>(params);
            params.put("&sc", "start");
            k = false;
        }
        super.a(params);
    }

    /** Ends the foreground when no activity started in time. */
    public final class a extends TimerTask {

        public a(byte unused) {
        }

        @Override
        public void run() {
            j = false;
        }
    }

    public static final class Clock {

        public long a() {
            return System.currentTimeMillis();
        }
    }

    /** Screen names from the app's string resources, each named after an activity class. */
    public static final class ScreenNames {

        private final Context context;

        ScreenNames(Context context) {
            this.context = context;
        }

        public String a(String className) {
            int id = context.getResources().getIdentifier(className, "string", context.getPackageName());
            return id == 0 ? null : context.getString(id);
        }
    }
}
