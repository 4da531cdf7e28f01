// Stands in for the Android support library (GravityCompat), handing on to android.view.Gravity.
package android.support.v4.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;
}
