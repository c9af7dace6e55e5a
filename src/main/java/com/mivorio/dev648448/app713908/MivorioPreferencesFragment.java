/*
 * Builds the settings screen only when some analytics tracker is enabled, and otherwise adds no
 * preferences. It inflates R.xml.preferences with the current screen as root and swaps the result
 * into the preference manager. It then attaches an AnalyticsPreferenceListener to the
 * "enable_analytics" checkbox.
 */
package com.mivorio.dev648448.app713908;

import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        if (AnalyticsTracker.isAnyEnabled()) {
            // The manager exists only after the fragment's own onCreate, so an earlier call fails
            // here.
            if (this.preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            PreferenceScreen inflatedScreen = this.preferenceManager.inflateFromResource(getActivity(),
                    R.xml.preferences, this.preferenceManager.preferenceScreen);
            // Swap in the inflated screen and schedule binding when it changed
            boolean changed;
            // The old screen is detached before it is replaced, and an identical screen changes
            // nothing.
            if (inflatedScreen != preferenceManager.preferenceScreen) {
                if (preferenceManager.preferenceScreen != null) {
                    preferenceManager.preferenceScreen.onDetached();
                }
                preferenceManager.preferenceScreen = inflatedScreen;
                changed = true;
            } else {
                changed = false;
            }
            if (changed && inflatedScreen != null) {
                havePrefs = true;
                // The hasMessages check keeps at most one message 1 pending. Before initDone, only
                // havePrefs is set.
                if (initDone && !handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }

            // findPreference returns null when the key is absent. A preference of another type
            // under this key makes the cast throw.
            Preference preference = (CheckBoxPreference) findPreference("enable_analytics");
            if (preference != null && android.support.v7.preference.PreferenceManager.getDefaultSharedPreferences(getActivity()) != null) {
                preference.setOnPreferenceChangeListener(new AnalyticsPreferenceListener(this));
            }
        }
    }

}
