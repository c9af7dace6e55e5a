// Stand-in for the support library's Preference, over a framework Preference.
package android.support.v7.preference;

public class Preference {

    public interface OnPreferenceChangeListener {
        /** Returns whether the new value may be stored. */
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    /** Asked before a new value is stored. */
    private OnPreferenceChangeListener onChangeListener;

    Preference(android.preference.Preference preference) {
        // Each wrapper replaces the framework preference's listener, so a listener set through an
        // earlier wrapper is no longer asked; a support Preference keeps its own.
        preference.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(android.preference.Preference changed, Object newValue) {
                return onChangeListener == null || onChangeListener.onPreferenceChange(Preference.this, newValue);
            }
        });
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        onChangeListener = listener;
    }
}
