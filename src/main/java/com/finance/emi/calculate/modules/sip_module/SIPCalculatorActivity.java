/*
 * Hosts the SIP-family calculators as three pager tabs: calculate, statistics and info. The
 * variant comes from the "type_of_sip_cal" intent extra, which defaults to 2. The three fragments
 * are injected fields, and the pager adapter returns those same instances, so they must be
 * non-null when initViews calls methods on them. Results pass from the calculate fragment through
 * setLoanSchedule, which stores the schedule and forwards it to the statistics fragment. The value
 * getters read straight from the calculate fragment at call time. setupListeners restyles tabs on
 * selection and fades the toolbar as the app bar collapses.
 */
package com.finance.emi.calculate.modules.sip_module;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.modules.sip_module.fragment.SipCalculatorFragment;
import com.finance.emi.calculate.modules.sip_module.fragment.SipInfoFragment;
import com.finance.emi.calculate.modules.sip_module.fragment.SipStatsFragment;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class SIPCalculatorActivity extends BaseCalculatorActivity implements View.OnClickListener {
    /**
     * Index order matches getItem and initTabs; the array length of 3 is also the page count.
     */
    private static final Integer[] tabTitles = {
            R.string.tab_calculate, R.string.statistic, R.string.tab_info
    };
    SipCalculatorFragment calculateFragment;
    SipInfoFragment infoFragment;
    SipStatsFragment statisticsFragment;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBar;
    private ConstraintLayout toolbarImageContainer;
    private AppCompatTextView headerText;
    private AppCompatTextView subHeaderText;
    private View downShadow;
    private LoanSchedule calculationResult;
    /**
     * Overwritten in initViews from the intent extra, which falls back to the same 2.
     */
    private int calculationType = 2;
    private TabLayout tabLayout;
    private Toolbar toolbar;


    /**
     * Tab 0 gets the selected style and the others the unselected style, matching the pager's
     * first page. Must run after setupWithViewPager has created the three tabs, because getTabAt
     * returns null for a tab that does not exist.
     */
    private void initTabs(TabLayout tabLayout) {
        AppCompatTextView tabTextView = (AppCompatTextView) LayoutInflater.from(this).inflate(R.layout.tab_item_selected, null);
        tabTextView.setText(tabTitles[0].intValue());
        tabLayout.getTabAt(0).setCustomView(tabTextView);
        AppCompatTextView tabTextView2 = (AppCompatTextView) LayoutInflater.from(this).inflate(R.layout.tab_item_unselected, null);
        tabTextView2.setText(tabTitles[1].intValue());
        tabLayout.getTabAt(1).setCustomView(tabTextView2);
        AppCompatTextView tabTextView3 = (AppCompatTextView) LayoutInflater.from(this).inflate(R.layout.tab_item_unselected, null);
        tabTextView3.setText(tabTitles[2].intValue());
        tabLayout.getTabAt(2).setCustomView(tabTextView3);
    }

    private void setupListeners() {
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast holds because initTabs gave every tab an AppCompatTextView custom view.
                View customView = tab.getCustomView();
                customView.setBackground(SIPCalculatorActivity.this.getResources().getDrawable(R.drawable.tabhost_selected_tab));
                ((AppCompatTextView) customView).setTextColor(SIPCalculatorActivity.this.getResources().getColor(R.color.tab_item_selected_text_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                customView.setBackground(SIPCalculatorActivity.this.getResources().getDrawable(R.drawable.tabhost_unselected_tab));
                ((AppCompatTextView) customView).setTextColor(SIPCalculatorActivity.this.getResources().getColor(R.color.tab_item_unselected_text_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Fades the toolbar and swaps header colours as the app bar collapses
        this.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 0 when fully expanded and 1 when fully collapsed. For example, an offset of -50
                // with a scroll range of 200 gives 0.25.
                float collapsedFraction = ((float) Math.abs(verticalOffset)) / ((float) appBarLayout.getTotalScrollRange());
                // Fully expanded: show the image container, use the expanded header colours, hide
                // the shadow and show the ad. adView comes from the base class and is null-checked
                // before use.
                if (collapsedFraction == 0.0f) {
                    SIPCalculatorActivity.this.toolbarImageContainer.setVisibility(View.VISIBLE);
                    SIPCalculatorActivity.this.headerText.setTextColor(ContextCompat.getColor(SIPCalculatorActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    SIPCalculatorActivity.this.subHeaderText.setTextColor(ContextCompat.getColor(SIPCalculatorActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    SIPCalculatorActivity.this.downShadow.setVisibility(View.GONE);
                    if (SIPCalculatorActivity.this.adView != null) {
                        SIPCalculatorActivity.this.adView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Once past 10 percent collapsed the image container turns INVISIBLE, which
                    // keeps its layout space. For example, -30 over 200 gives 0.15 and hides it.
                    if (collapsedFraction > 0.1f && SIPCalculatorActivity.this.toolbarImageContainer.getVisibility() == View.VISIBLE) {
                        SIPCalculatorActivity.this.toolbarImageContainer.setVisibility(View.INVISIBLE);
                    }
                    // Collapsed colours and the shadow are applied only at exactly 1; between 0
                    // and 1 the header keeps whichever colours were set last.
                    if (collapsedFraction == 1.0f) {
                        SIPCalculatorActivity.this.downShadow.setVisibility(View.VISIBLE);
                        SIPCalculatorActivity.this.headerText.setTextColor(ContextCompat.getColor(SIPCalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                        SIPCalculatorActivity.this.subHeaderText.setTextColor(ContextCompat.getColor(SIPCalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                    }
                    if (SIPCalculatorActivity.this.adView != null) {
                        if (collapsedFraction > 0.1f) {
                            SIPCalculatorActivity.this.adView.setVisibility(View.GONE);
                        } else {
                            SIPCalculatorActivity.this.adView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Alpha falls linearly from 255 when expanded to 0 when collapsed; at 0.25 it is
                // (0.75 × 255) = 191.25, cast to 191. mutate stops the alpha change from reaching
                // other users of the same drawable state.
                SIPCalculatorActivity.this.toolbar.getBackground().mutate().setAlpha((int) ((1.0f - collapsedFraction) * 255.0f));
            }
        });
    }

    private void initViews() {
        // Built from the injected fragment fields, so those must already be set.
        SIPCalculatorActivity.SipPagerAdapter sipPagerAdapter = new SIPCalculatorActivity.SipPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(sipPagerAdapter);
        this.tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        this.appBar = (AppBarLayout) findViewById(R.id.app_bar_layout);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        this.toolbarImageContainer = (ConstraintLayout) this.collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        this.downShadow = findViewById(R.id.downShadow);
        this.headerText = (AppCompatTextView) findViewById(R.id.toolbar_header_text);
        this.subHeaderText = (AppCompatTextView) findViewById(R.id.toolbar_subheader_text);
        // A zero-height indicator leaves the tab backgrounds from the selection listener as the
        // only sign of the selected tab.
        this.tabLayout.setSelectedTabIndicatorHeight(0);
        this.tabLayout.setupWithViewPager(viewPager);
        initTabs(this.tabLayout);
        // The type is passed to the statistics and info fragments before the branch below,
        // including values the branch does not handle.
        this.calculationType = getIntent().getIntExtra("type_of_sip_cal", 2);
        this.statisticsFragment.setStatsType(this.calculationType);
        this.infoFragment.setInfoType(this.calculationType);
        this.subHeaderText.setText(getString(R.string.mutual_funds_sip));
        String screenEvent;
        // Types 2 and 3 both use showLumpsumLayout with different headers, 1 uses showSipLayout, 4
        // uses showSwpLayout and 5 uses showElssLayout. Any other value returns early, leaving the
        // header unset and logging no event.
        if (this.calculationType == 2) {
            this.calculateFragment.showLumpsumLayout(this.calculationType);
            this.headerText.setText(getString(R.string.sip_calculator));
            screenEvent = "sip_screen";
        } else if (this.calculationType == 1) {
            this.calculateFragment.showSipLayout(this.calculationType);
            this.headerText.setText(getString(R.string.advance_sip_calculator));
            screenEvent = "advance_sip_screen";
        } else if (this.calculationType == 3) {
            this.calculateFragment.showLumpsumLayout(this.calculationType);
            this.headerText.setText(getString(R.string.lumpsum_calculator));
            screenEvent = "lumpsum_sip_screen";
        } else if (this.calculationType == 4) {
            this.calculateFragment.showSwpLayout(this.calculationType);
            this.headerText.setText(getString(R.string.swp_calculator));
            screenEvent = "swp_screen";
        } else if (this.calculationType == 5) {
            this.calculateFragment.showElssLayout(this.calculationType);
            this.headerText.setText(getString(R.string.equity_linked_calculator));
            screenEvent = "elss_sip_screen";
        } else {
            return;
        }
        // The screen name is logged through trackContentSelect, not trackScreen.
        trackContentSelect(screenEvent);
    }

    /**
     * Stores the schedule for getCalculationResult and pushes it straight into the statistics
     * fragment.
     */
    public void setLoanSchedule(LoanSchedule loanSchedule) {
        this.calculationResult = loanSchedule;
        this.statisticsFragment.showStats(loanSchedule);
    }

    public void logEvent(String event) {
        trackContentSelect(event);
    }

    /**
     * Delegates to onScreenExit from BaseCalculatorActivity.
     */
    public void onCalculatorReset() {
        onScreenExit();
    }

    /**
     * Returns the last schedule passed to setLoanSchedule, or null before the first one.
     */
    public LoanSchedule getCalculationResult() {
        return this.calculationResult;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Records the activity's onCreate time with Firebase Performance's start trace before the
        // superclass callback runs.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity");
        // The layout is set before initViews, which looks up views from it.
        setContentView(R.layout.activity_sip_calculator);
        super.onCreate(bundle);
        // initViews must come first because setupListeners attaches listeners to tabLayout and
        // appBar, which initViews finds.
        initViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity");
        super.onStart();
    }

    /**
     * The three getters forward to the calculate fragment and read its current values at call
     * time.
     */
    public String getInvestedValue() {
        return this.calculateFragment.getInvestedValue();
    }

    public String getMaturityValue() {
        return this.calculateFragment.getMaturityValue();
    }

    public String getTotalInterestValue() {
        return this.calculateFragment.getTotalInterestValue();
    }

    public class SipPagerAdapter extends FragmentPagerAdapter {
        public SipPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Returns the injected instances rather than new fragments. Positions outside 0 to 2 give
         * null, but getCount limits the pager to three pages.
         */
        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return SIPCalculatorActivity.this.calculateFragment;
            }
            if (i == 1) {
                return SIPCalculatorActivity.this.statisticsFragment;
            }
            if (i == 2) {
                return SIPCalculatorActivity.this.infoFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return SIPCalculatorActivity.tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return SIPCalculatorActivity.this.getString(SIPCalculatorActivity.tabTitles[i].intValue());
        }
    }
}
