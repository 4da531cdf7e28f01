/*
 * Hosts the recurring deposit calculator as three tabs (calculate, stats, info) in a ViewPager
 * under a collapsing toolbar. The three tab fragments are assigned to package-visible fields from
 * outside and handed to the pager. setCalculationResult stores a schedule and forwards it to the
 * stats fragment. The amount getters read from the calculate fragment. A granted permission result
 * under code 3722 opens the stats fragment's share dialog. onCreate sets the layout, looks up the
 * views, then registers the tab and app bar listeners, which rely on those views.
 */
package com.finance.emi.calculate.modules.rd_module;

import android.content.pm.PackageManager;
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
import android.widget.TextView;

import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.modules.rd_module.fragments.RdStatsFragment;
import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositFragment;
import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositInfoFragment;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class RecurringDepositCalculatorActivity extends BaseCalculatorActivity {

    /**
     * Set through RecurringDepositCalculatorActivityInjector rather than created here; the pager
     * adapter and the delegating methods below use these fields directly.
     */
    RecurringDepositFragment calculateFragment;
    RdStatsFragment statsFragment;
    RecurringDepositInfoFragment infoFragment;

    private ConstraintLayout toolbarImageContainer;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppCompatTextView headerText;
    private AppCompatTextView subHeaderText;
    private View downShadow;

    /**
     * String resource ids for the tab titles, in pager order; their length fixes the page count.
     */
    private static final Integer[] TAB_TITLES = {R.string.tab_calculate, R.string.stats,
                                                 R.string.tab_info};
    private LoanSchedule calculationResult;
    private TabLayout tabLayout;

    /**
     * Serves the injected fragments by position: 0 is calculate, 1 is stats and 2 is info,
     * matching TAB_TITLES.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return calculateFragment;
            } else if (position == 1) {
                return statsFragment;
            } else if (position == 2) {
                return infoFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Resolves the resource id stored at the same index in TAB_TITLES.
            return getString(TAB_TITLES[position]);
        }
    }

    /**
     * Gives each tab a custom TextView. Tab 0 starts with the selected layout and the others with
     * the unselected one, because the first page is the one shown initially. It must run after
     * setupWithViewPager has created the tabs, or getTabAt has nothing to return.
     */
    private void setupTabIcons(TabLayout tabLayout) {

        final TextView tabOne = (TextView) LayoutInflater.from(this).inflate(
                R.layout.tab_item_selected, null);
        tabOne.setText(TAB_TITLES[0]);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        final TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(
                R.layout.tab_item_unselected, null);
        tabTwo.setText(TAB_TITLES[1]);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        final TextView tabThree = (TextView) LayoutInflater.from(this).inflate(
                R.layout.tab_item_unselected, null);
        tabThree.setText(TAB_TITLES[2]);
        tabLayout.getTabAt(2).setCustomView(tabThree);
    }

    private void setupTabListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                // The cast to TextView holds only because setupTabIcons set a TextView as every
                // tab's custom view.
                tabView.setBackground(getResources().getDrawable(R.drawable.tabhost_selected_tab));
                ((TextView) tabView).setTextColor(getResources().getColor(R.color.tab_item_selected_text_color));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                tabView.setBackground(getResources().getDrawable(R.drawable.tabhost_unselected_tab));
                ((TextView) tabView).setTextColor(getResources().getColor(R.color.tab_item_unselected_text_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fades the toolbar and swaps header colours as the app bar collapses, based on ratio =
        // |offset| / total scroll range, which is 0 when fully expanded and 1 when fully
        // collapsed.
        AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                final float ratio = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();

                // Fully expanded: the header image, expanded header colours and the ad are shown,
                // and the bottom shadow is hidden.
                if (ratio == 0.0f) {
                    toolbarImageContainer.setVisibility(View.VISIBLE);
                    headerText.setTextColor(ContextCompat.getColor(RecurringDepositCalculatorActivity.this, R.color
                            .app_tab_bar_headding_expanded_text));
                    subHeaderText.setTextColor(ContextCompat.getColor(RecurringDepositCalculatorActivity.this, R.color
                            .app_tab_bar_subheadding_expanded_text));
                    downShadow.setVisibility(View.GONE);
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Past 10% collapse the header image is hidden, with a visibility check so an
                    // already hidden image is not set again.
                    if (ratio > 0.1f) {
                        if (toolbarImageContainer.getVisibility() == View.VISIBLE)
                            toolbarImageContainer.setVisibility(View.INVISIBLE);
                    }
                    // The shadow and collapsed text colours are applied only at exactly full
                    // collapse; partly collapsed positions keep whatever colours were last set.
                    if (ratio == 1) {
                        downShadow.setVisibility(View.VISIBLE);
                        headerText.setTextColor(ContextCompat.getColor(RecurringDepositCalculatorActivity.this, R.color
                                .app_tab_bar_collapsed_text));
                        subHeaderText.setTextColor(ContextCompat.getColor(RecurringDepositCalculatorActivity.this, R.color
                                .app_tab_bar_collapsed_text));
                    }

                    if (adView != null) {
                        if (ratio > 0.1f) {
                            adView.setVisibility(View.GONE);
                        } else {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Alpha runs from 255 at ratio 0 to 0 at ratio 1; for example, offset -150 with a
                // scroll range of 300 gives ratio 0.5 and alpha (int) 127.5 = 127. mutate() keeps
                // the alpha change on this toolbar's drawable only.
                toolbar.getBackground().mutate().setAlpha((int) (255 * (1 - ratio)));
            }
        };

        appBarLayout.addOnOffsetChangedListener(offsetListener);

    }

    private void setupViews() {
        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(tabsPagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        toolbarImageContainer = (ConstraintLayout) collapsingToolbar.findViewById(
                R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);

        headerText = findViewById(R.id.toolbar_header_text);
        subHeaderText = findViewById(R.id.toolbar_subheader_text);
        headerText.setText(getString(R.string.recurring_deposit));
        subHeaderText.setText(getString(R.string.banking_calculations));

        // The indicator is hidden because selection is shown through the custom tab backgrounds
        // set by the tab listener.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Creates the tabs from the adapter's page titles; setupTabIcons then replaces their
        // views, so it has to follow this call.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons(tabLayout);
    }

    /**
     * Stores the schedule for getCalculationResult and passes it straight on to the stats
     * fragment, which must already be injected.
     */
    public void setCalculationResult(LoanSchedule result) {
        calculationResult = result;
        statsFragment.showResults(result);
    }

    public LoanSchedule getCalculationResult() {
        return calculationResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override records its start time with Firebase Performance before calling
        // through to the base class.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity");
        // The layout is set before super.onCreate, and the view lookups in setupViews come after
        // both calls.
        setContentView(R.layout.activity_recurring_deposit_calculator);
        super.onCreate(savedInstanceState);

        setupViews();
        // Runs after setupViews because both listeners use the tab layout, app bar and header
        // views found there.
        setupTabListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3722:
                // Only a grant of the first requested permission opens the share dialog; a denial
                // or an empty result array does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    statsFragment.showShareDialog();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity");
        super.onStart();
    }

    /**
     * The three amount getters read their values from the calculate fragment, so they depend on it
     * having been injected.
     */
    public String getInvestedAmount() {
        return calculateFragment.getInvestedAmount();
    }

    public String getMaturityAmount() {
        return calculateFragment.getMaturityAmount();
    }

    public String getTotalInterest() {
        return calculateFragment.getTotalInterest();
    }
}
