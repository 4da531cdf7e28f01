// Stands in for the Android support library (support Fragment), handing on to android.app.Fragment.
package android.support.v4.app;

/**
 * This is a framework Fragment, while the real support Fragment is a separate class.
 */
public class Fragment extends android.app.Fragment {
}
