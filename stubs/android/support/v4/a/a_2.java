// Stands in for the Android support library (ContextCompat, short name), handing on to android.content.Context.
package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int c(Context context, int id) {
        return context.getColor(id);
    }

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
