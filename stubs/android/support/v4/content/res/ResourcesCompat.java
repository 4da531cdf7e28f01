// Stands in for the Android support library (ResourcesCompat), handing on to android.content.res.Resources.
package android.support.v4.content.res;

import android.content.Context;
import android.graphics.Typeface;

public class ResourcesCompat {

    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
