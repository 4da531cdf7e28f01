// Stands in for the Android support library (ResourcesCompat, short name), handing on to android.content.res.Resources.
package android.support.v4.a.a;

import android.content.Context;
import android.graphics.Typeface;

public class b_2 {

    public static Typeface a(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
