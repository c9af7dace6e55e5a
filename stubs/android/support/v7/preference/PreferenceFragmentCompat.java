// Stand-in for the support library's PreferenceFragmentCompat, over the framework's
// PreferenceFragment, which lists the screen and stores the values.
package android.support.v7.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class PreferenceFragmentCompat extends android.preference.PreferenceFragment {

    /** There from onCreate on. */
    protected PreferenceManager preferenceManager;
    /** Whether a screen waits to be shown. */
    protected boolean havePrefs;
    /** Whether the list is ready for the screen. */
    protected boolean initDone;
    /** Message 1 binds the current screen to the list. */
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                // This uses the framework fragment's list, where the support library binds the
                // screen to a RecyclerView adapter.
                setPreferenceScreen(preferenceManager.preferenceScreen.screen);
            }
        }
    };

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(getPreferenceManager());
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDone = true;
        if (havePrefs && !handler.hasMessages(1)) {
            handler.obtainMessage(1).sendToTarget();
        }
    }

    /** Finds a preference of the current screen by key. */
    public Preference findPreference(String key) {
        android.preference.Preference preference = preferenceManager.preferenceScreen == null ? null
                : preferenceManager.preferenceScreen.screen.findPreference(key);
        if (preference instanceof android.preference.CheckBoxPreference) {
            return new CheckBoxPreference((android.preference.CheckBoxPreference) preference);
        }
        // Each call makes a new wrapper, where the support library returns the same Preference
        // object.
        return preference == null ? null : new Preference(preference);
    }
}
