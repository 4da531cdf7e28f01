// Stands in for the Android support library (MultiDex, short name): nothing to install, the framework loads every dex.
package android.support.d;

import android.content.Context;

public class a_2 {

    public static void a(Context context) {
    }
}
