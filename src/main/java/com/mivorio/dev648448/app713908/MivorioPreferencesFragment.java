package com.mivorio.dev648448.app713908;

import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public final void a() {
        if (AnalyticsTracker.isAnyEnabled()) {
            if (this.a_4 == null) {
                // The preference manager exists only after super.onCreate, so calling earlier
                // throws.
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            PreferenceScreen localPreferenceScreen = this.a_4.a(d_3, this.a_4.c);
            // Swap in the inflated screen and schedule binding when it changed
            android.support.v7.preference.PreferenceManager preferenceManager = this.a_4;
            boolean changed;
            if (localPreferenceScreen != preferenceManager.c) {
                if (preferenceManager.c != null) {
                    preferenceManager.c.k();
                }
                preferenceManager.c = localPreferenceScreen;
                changed = true;
            } else {
                changed = false;
            }
            if (changed && localPreferenceScreen != null) {
                b = true;
                // Posts message 1 only when none is queued, so repeated swaps bind the screen
                // once.
                if (c_3 && !e.hasMessages(1)) {
                    e.obtainMessage(1).sendToTarget();
                }
            }

            // The cast throws if "enable_analytics" is not a CheckBoxPreference. A missing key
            // yields null and skips the listener.
            Preference preference = (CheckBoxPreference) a("enable_analytics");
            if (preference != null && android.support.v7.preference.PreferenceManager.getDefaultSharedPreferences(getActivity()) != null) {
                preference.m = new ay$1(this);
            }
        }
    }

}
