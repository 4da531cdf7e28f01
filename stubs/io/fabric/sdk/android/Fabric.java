// Stand-in for Fabric start-up (crash reporting): the kits are accepted and nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static final Fabric instance = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        return instance;
    }
}
