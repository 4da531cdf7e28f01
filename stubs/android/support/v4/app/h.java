// Stands in for the Android support library (FragmentActivity, short name), handing on to android.app.Activity.
package android.support.v4.app;

public class h extends android.app.Activity {
}
