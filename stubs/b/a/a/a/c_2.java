// Stand-in for Fabric start-up (crash reporting): the kits are accepted and nothing is reported.
package b.a.a.a;

import android.content.Context;

public class c_2 {

    public static void a(Context context, com.a.a.a_2... kits) {
    }
}
