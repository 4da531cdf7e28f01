// Stands in for the Android support library (CoordinatorLayout), handing on to android.widget.FrameLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Children get no behaviors or coordinated scrolling, unlike the real layout.
 */
public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
