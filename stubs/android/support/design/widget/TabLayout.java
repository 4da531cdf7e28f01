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

    /** A tab (Tab); every tab is a {@link Tab}. */
    public static class e {
        final FrameLayout view;
        int position;
        private View customView;

        e(FrameLayout view) {
            this.view = view;
        }

        /** The custom view (getCustomView). */
        public View a() {
            return customView;
        }

        /** Shows the given view as the tab's content (setCustomView). */
        public e a(View customView) {
            this.customView = customView;
            view.removeAllViews();
            if (customView != null) {
                view.addView(customView);
            }
            return this;
        }
    }

    public static final class Tab extends e {
        Tab(FrameLayout view) {
            super(view);
        }

        public View getCustomView() {
            return a();
        }

        public Tab setCustomView(View customView) {
            a(customView);
            return this;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Tab selection listener (OnTabSelectedListener): a selected, b unselected, c reselected. */
    public interface b_2 {
        void a(e tab);

        void b(e tab);

        void c(e tab);
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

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
                    dispatch(tab, 'c');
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

    /** The tab at the index (getTabAt). */
    public e a(int index) {
        return getTabAt(index);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Adds a selection listener (addOnTabSelectedListener). */
    public void a(b_2 listener) {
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
            dispatch(old, 'b');
        }
        Tab tab = tabs.get(position);
        tab.view.setSelected(true);
        dispatch(tab, 'a');
    }

    /** Tells every listener: a selected, b unselected, c reselected. */
    private void dispatch(Tab tab, char what) {
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof OnTabSelectedListener) {
                OnTabSelectedListener real = (OnTabSelectedListener) listener;
                if (what == 'a') {
                    real.onTabSelected(tab);
                } else if (what == 'b') {
                    real.onTabUnselected(tab);
                } else {
                    real.onTabReselected(tab);
                }
            } else {
                b_2 named = (b_2) listener;
                if (what == 'a') {
                    named.a(tab);
                } else if (what == 'b') {
                    named.b(tab);
                } else {
                    named.c(tab);
                }
            }
        }
    }
}
