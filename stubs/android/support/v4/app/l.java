// Stands in for the Android support library (FragmentManager, short name), handing on to android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class l {
    private final android.app.FragmentManager manager;

    l(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return manager.beginTransaction();
    }
}
