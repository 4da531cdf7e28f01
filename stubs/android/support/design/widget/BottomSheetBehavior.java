// Stands in for the Android support library (BottomSheetBehavior): the stand-in sheet is always laid out in full.
package android.support.design.widget;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;

    private final V view;

    private BottomSheetBehavior(V view) {
        this.view = view;
    }

    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        return new BottomSheetBehavior<>(view);
    }

    /**
     * Every other state is ignored here, while the real behavior moves the sheet to each state.
     */
    public void setState(int state) {
        if (state == STATE_EXPANDED) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
