// Stand-in for the support library's PreferenceScreen, over a framework PreferenceScreen.
package android.support.v7.preference;

public class PreferenceScreen {

    final android.preference.PreferenceScreen screen;

    PreferenceScreen(android.preference.PreferenceScreen screen) {
        this.screen = screen;
    }

    /** Detaches the screen: its preferences are removed and stop listening to their dependencies. */
    public void onDetached() {
        // The screen is emptied here, where the support library keeps its preferences.
        screen.removeAll();
    }
}
