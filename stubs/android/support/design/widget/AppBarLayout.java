// Stands in for the Android support library (AppBarLayout): a vertical LinearLayout that is expanded or collapsed and reports the offset to its listeners.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private boolean expanded = true;
    private boolean laidOut;
    private Integer reportedOffset;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /** How far the bar collapses: the first child's height above its minimum height. */
    public int getTotalScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View top = getChildAt(0);
        return Math.max(0, top.getHeight() - top.getMinimumHeight());
    }

    /**
     * The bar jumps straight to the new state with no animation, unlike the real bar, which
     * animates by default, so listeners only ever see 0 or the full range.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        reportOffset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        laidOut = true;
        reportOffset();
    }

    /** Tells the listeners the offset (0 expanded, minus the scroll range collapsed) once laid out, when it changes. */
    private void reportOffset() {
        if (!laidOut) {
            return;
        }
        int offset = expanded ? 0 : -getTotalScrollRange();
        if (reportedOffset != null && reportedOffset == offset) {
            return;
        }
        reportedOffset = offset;
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }
}
