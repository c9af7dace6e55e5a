// Stand-in for the support library's PreferenceFragmentCompat, over the framework's
// PreferenceFragment, which lists the screen and stores the values.
package android.support.v7.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class PreferenceFragmentCompat extends android.preference.PreferenceFragment {

    /** The preference manager, there from onCreate on. */
    protected PreferenceManager a_4;
    /** The app's preference XML, res/xml/preferences.xml. */
    protected int d_3;
    /** Whether a screen waits to be shown. */
    protected boolean b;
    /** Whether the list is ready for the screen. */
    protected boolean c_3;
    /** Message 1 binds the current screen to the list. */
    protected final Handler e = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                setPreferenceScreen(a_4.c.screen);
            }
        }
    };

    /** Creates the preferences; called on create. */
    public abstract void a();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_4 = new PreferenceManager(getActivity(), getPreferenceManager());
        d_3 = getResources().getIdentifier("preferences", "xml", getActivity().getPackageName());
        a();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        c_3 = true;
        if (b && !e.hasMessages(1)) {
            e.obtainMessage(1).sendToTarget();
        }
    }

    /** Finds a preference of the current screen by key. */
    public Preference a(String key) {
        android.preference.Preference preference = a_4.c == null ? null : a_4.c.screen.findPreference(key);
        if (preference instanceof android.preference.CheckBoxPreference) {
            return new CheckBoxPreference((android.preference.CheckBoxPreference) preference);
        }
        return preference == null ? null : new Preference(preference);
    }
}
