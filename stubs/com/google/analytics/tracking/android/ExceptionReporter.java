// Stand-in for the Google Analytics v3 SDK's ExceptionReporter: sends an uncaught exception as a
// fatal exception hit, dispatches it, then hands the exception on to the previous handler.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Tracker tracker;
    private final GAServiceManager dispatcher;
    private final Thread.UncaughtExceptionHandler previous;

    public ExceptionReporter(Tracker tracker, GAServiceManager dispatcher, Thread.UncaughtExceptionHandler previous, Context context) {
        // The context is ignored; the SDK builds a StandardExceptionParser from it for the &exd
        // text.
        this.tracker = tracker;
        this.dispatcher = dispatcher;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "exception");
        hit.put("&exd", ex + " (@" + thread.getName() + ")");
        hit.put("&exf", "1");
        tracker.send(hit);
        dispatcher.dispatch();
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
