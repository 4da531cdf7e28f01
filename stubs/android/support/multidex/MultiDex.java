// Stands in for the Android support library (MultiDex): nothing to install, the framework loads every dex.
package android.support.multidex;

import android.content.Context;

public class MultiDex {

    /**
     * This does nothing, unlike the real call, which loads the extra dex files on older platforms.
     */
    public static void install(Context context) {
    }
}
