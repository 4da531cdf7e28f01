// Stands in for the Android support library (FragmentManager), handing on to android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager extends l {
    FragmentManager(android.app.FragmentManager manager) {
        super(manager);
    }
}
