/*
 * Turns the settings switch for analytics into an opt-out value for AnalyticsTracker.
 */
package com.mivorio.dev648448.app713908;

import android.support.v7.preference.Preference;

/**
 * Passes the analytics opt-out, the inverse of the new enable_analytics value, on before the value
 * is stored.
 */
final class AnalyticsPreferenceListener implements Preference.OnPreferenceChangeListener {

    private final MivorioPreferencesFragment fragment;

    AnalyticsPreferenceListener(MivorioPreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast assumes a Boolean value; negating it turns enable into opt-out, so switching
        // analytics on passes false.
        AnalyticsTracker.handlePreferenceChange(fragment.getActivity(), !((Boolean) newValue));
        // Returning true lets the preference store the new value.
        return true;
    }
}
