// Stand-in for the support library's PreferenceManager, over the framework's PreferenceManager.
package android.support.v7.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private final android.preference.PreferenceManager manager;

    /** The screen that the fragment shows. */
    public PreferenceScreen preferenceScreen;

    PreferenceManager(android.preference.PreferenceManager manager) {
        this.manager = manager;
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Inflates a preference XML, into the given screen when there is one. */
    public PreferenceScreen inflateFromResource(Context context, int xmlId, PreferenceScreen root) {
        android.preference.PreferenceScreen screen = manager.inflateFromResource(context, xmlId,
                root == null ? null : root.screen);
        return root != null ? root : new PreferenceScreen(screen);
    }
}
