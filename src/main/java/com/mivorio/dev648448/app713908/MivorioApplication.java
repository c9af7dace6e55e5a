/*
 * Keeps a static reference to the running application and sets up analytics and the Flurry session
 * listener at start.
 */
package com.mivorio.dev648448.app713908;

import android.app.Application;

import com.flurry.android.FlurryAgent;

public class MivorioApplication extends Application {

    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the analytics calls, so anything they reach can already use getInstance.
        instance = this;
        AnalyticsTracker.init(this);
        AnalyticsTracker.syncOptOut(this);
        FlurryAgent.setFlurryAgentListener(new FlurrySessionListener());
    }
}
