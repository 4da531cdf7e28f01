// Stands in for the Android support library (BottomSheetDialog): the content sits in the design_bottom_sheet frame.
package android.support.design.widget;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetDialog extends AppCompatDialog {

    public BottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        // This is only a plain frame, with no dragging or sliding of the sheet as in the real
        // dialog.
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setId(getContext().getResources().getIdentifier("design_bottom_sheet", "id", getContext().getPackageName()));
        sheet.addView(view);
        super.setContentView(sheet);
    }
}
