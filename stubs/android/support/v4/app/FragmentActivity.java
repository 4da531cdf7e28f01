// Stands in for the Android support library (FragmentActivity), handing on to android.app.Activity.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            // This wraps the framework manager, while the real activity has its own separate
            // fragment manager.
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }
}
