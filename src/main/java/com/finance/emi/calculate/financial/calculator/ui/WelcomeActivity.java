/*
 * Runs a four-page onboarding pager with a row of dot indicators, a skip button and a next button.
 * Each page change redraws the dots, and on the last page the next button gets the start label.
 * Pressing next on the last page, or skip on any page, stores "true" under the welcome key in the
 * KeyValueDatabase and finishes the activity. HomePageActivity checks that key before opening this
 * screen again. The package-private preferences field must be assigned before either button ends
 * the flow.
 */
package com.finance.emi.calculate.financial.calculator.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.emi.calculate.modules.emi_module.database.PreferenceKeys;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class WelcomeActivity extends BaseCalculatorActivity {

    private ViewPager viewPager;
    private SlidePagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;
    /**
     * Rebuilt from scratch on every updateDots call, with one TextView per slide.
     */
    private TextView[] dotViews;
    /**
     * One layout resource id per page; its length sets the pager count, the number of dots and the
     * last-page checks.
     */
    private int[] slideLayouts;
    private Button skipButton, nextButton;

    KeyValueDatabase preferences;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // With four slides, the last index is 3.
            if (position == slideLayouts.length - 1) {
                // last page: show the start label and hide skip
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                // still pages are left
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void updateDots(int position) {

        // Each call removes the old dots and builds a fresh set, so the row always has
        // slideLayouts.length dots.
        dotViews = new TextView[slideLayouts.length];

        // Both color arrays are indexed by the current page, so each needs at least one entry per
        // slide. Every dot first gets that page's inactive color, and then the current dot gets
        // the active color.
        int[] colorsActive = getResources().getIntArray(
                R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(
                R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(this);
            // Each dot is the HTML bullet entity drawn at 35sp.
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(colorsInactive[position]);
            dotsLayout.addView(dotViews[i]);
        }

        // Guards the index against an empty slide list.
        if (dotViews.length > 0)
            dotViews[position].setTextColor(colorsActive[position]);
    }

    private int nextPageIndex(int i) {
        // Returns the index i pages past the one now shown, with no bounds check; the caller
        // compares the result with slideLayouts.length.
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Making notification bar transparent
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public class SlidePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public SlidePagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Fetched again from the activity's system service on every call.
            inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));

            View view = inflater.inflate(slideLayouts[position], container,
                    false);
            // The adapter must add the page to the container itself; destroyItem later removes the
            // same view.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

    }

    private void completeWelcome() {
        // HomePageActivity compares this value with "true", ignoring case, and stops opening the
        // welcome screen once it matches.
        preferences.putValue(PreferenceKeys.ConfigKeys.isShowExperienceContainerSecondary, "true");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime(WelcomeActivity.class.getName());
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 21) {
            // Lets the layout extend under the status bar; with the transparent status bar set in
            // changeStatusBarColor, the slides reach the top of the screen.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_welcome);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        skipButton = (Button) findViewById(R.id.btn_skip);
        nextButton = (Button) findViewById(R.id.btn_next);

        slideLayouts = new int[]{R.layout.welcome_slide_1, R.layout.welcome_slide_2, R.layout.welcome_slide_3, R.layout.welcome_slide_4};

        // Draws the dots for page 0 up front; the listener added below redraws them on each later
        // page selection.
        updateDots(0);
        changeStatusBarColor();

        pagerAdapter = new SlidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeWelcome();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on page 1 this gives 2, and the pager moves to it; on page 3, the last
                // one, it gives 4, which is not below 4, so the flow completes instead.
                int current = nextPageIndex(1);
                if (current < slideLayouts.length) {
                    viewPager.setCurrentItem(current);
                } else {
                    completeWelcome();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Records launcher timing for this phase before the base class runs its own onResume;
        // onStart does the same for its phase.
        AppStartTrace.setLauncherActivityOnResumeTime(WelcomeActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(WelcomeActivity.class.getName());
        super.onStart();
    }
}
