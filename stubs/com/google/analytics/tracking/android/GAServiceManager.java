// Stand-in for the Google Analytics v3 SDK's dispatcher: queues hits and, standing in for the
// collection server, writes them to the log when dispatched, on demand or every period.
package com.google.analytics.tracking.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GAServiceManager {

    private static GAServiceManager instance;
    /**
     * Hits are kept only in memory, unlike the SDK's on-device store, so undispatched hits are
     * lost when the process ends.
     */
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int periodSeconds;
    private final Runnable periodicDispatch = new Runnable() {
        @Override
        public void run() {
            dispatch();
            setDispatchPeriod(periodSeconds);
        }
    };

    private GAServiceManager() {
        setDispatchPeriod(1800);
    }

    public static synchronized GAServiceManager getInstance() {
        if (instance == null) {
            instance = new GAServiceManager();
        }
        return instance;
    }

    synchronized void queueHit(Map<String, String> hit) {
        hits.add(hit);
    }

    /** Dispatches the queued hits now. */
    public synchronized void dispatch() {
        for (Map<String, String> hit : hits) {
            Log.i("GAv3", "hit " + hit);
        }
        hits.clear();
    }

    /** Sets the dispatch period in seconds; 0 or less dispatches only on demand. */
    public void setDispatchPeriod(int seconds) {
        periodSeconds = seconds;
        handler.removeCallbacks(periodicDispatch);
        if (seconds > 0) {
            handler.postDelayed(periodicDispatch, seconds * 1000L);
        }
    }
}
