// Stands in for the Android support library (TabLayout): a row of tabs, one per pager page, that selects pages and reports selection to its listeners.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {

    /**
     * This is only the custom-view part of the real Tab, with no text, icon or select() on it.
     */
    public static final class Tab {
        final FrameLayout view;
        int position;
        private View customView;

        Tab(FrameLayout view) {
            this.view = view;
        }

        public View getCustomView() {
            return customView;
        }

        /** Shows the given view as the tab's content. */
        public Tab setCustomView(View customView) {
            this.customView = customView;
            view.removeAllViews();
            if (customView != null) {
                view.addView(customView);
            }
            return this;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The height is ignored because this stub draws no selection indicator, while the real layout
     * sets the indicator's height here.
     */
    public void setSelectedTabIndicatorHeight(int height) {
    }

    /** Makes one tab per page of the pager's adapter, titled by the page title; tabs and pages then follow each other. */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabs.clear();
        strip.removeAllViews();
        selected = -1;
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // Titles and count are read once, while the real layout also follows later adapter
        // changes.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            addTab(adapter.getPageTitle(i));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (TabLayout.this.viewPager == viewPager) {
                    select(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void addTab(CharSequence title) {
        Context context = getContext();
        final Tab tab = new Tab(new FrameLayout(context));
        tab.position = tabs.size();
        TextView text = new TextView(context);
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        tab.view.addView(text);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tab.position == selected) {
                    dispatch(tab, 'r');
                } else if (viewPager != null) {
                    viewPager.setCurrentItem(tab.position);
                }
                select(tab.position);
            }
        });
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(int position) {
        if (position == selected || position < 0 || position >= tabs.size()) {
            return;
        }
        Tab old = selected >= 0 ? tabs.get(selected) : null;
        selected = position;
        if (old != null) {
            old.view.setSelected(false);
            dispatch(old, 'u');
        }
        Tab tab = tabs.get(position);
        tab.view.setSelected(true);
        dispatch(tab, 's');
    }

    /** Tells every listener: s selected, u unselected, r reselected. */
    private void dispatch(Tab tab, char what) {
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (what == 's') {
                listener.onTabSelected(tab);
            } else if (what == 'u') {
                listener.onTabUnselected(tab);
            } else {
                listener.onTabReselected(tab);
            }
        }
    }
}
