// Stand-in for the support library's FragmentManager, over the activity's framework manager.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class FragmentManager {

    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return manager.beginTransaction();
    }
}
