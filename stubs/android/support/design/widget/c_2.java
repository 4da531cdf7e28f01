// Stands in for the Android support library (base dialog of BottomSheetDialog, short name), handing on to android.app.Dialog.
package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;

public class c_2 extends Dialog {

    public c_2(Context context) {
        super(context);
    }
}
