// Stands in for the Android support library (FragmentManager), handing on to android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * This returns the framework transaction type, not the support one that the real manager
     * returns.
     */
    public FragmentTransaction beginTransaction() {
        return manager.beginTransaction();
    }
}
