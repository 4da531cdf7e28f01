/*
 * Hosts the fixed deposit calculator as three swipeable tabs (calculate, stats, info) inside a
 * collapsing app bar. onCreate sets the layout, binds views, wires a pager adapter that serves the
 * three injected fragments, and attaches listeners. These listeners restyle tabs on selection and
 * fade the header, ad and toolbar as the bar collapses. The activity also relays data between
 * fragments: a model passed to setCalculatorModel goes to the stats fragment, and the amount
 * getters forward to the calculate fragment.
 */
package com.finance.emi.calculate.modules.fd_module;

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
import com.finance.emi.calculate.modules.fd_module.fragments.FdStatsFragment;
import com.finance.emi.calculate.modules.fd_module.fragments.FixedDepositCalculatorFragment;
import com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class FixedDepositCalculatorActivity extends BaseCalculatorActivity implements View.OnClickListener {

    /**
     * Title resources in tab order. Positions 0 to 2 must match the fragments returned by getItem,
     * and the array length is the page count.
     */
    private static final Integer[] tabTitles = new Integer[]{R.string.tab_calculate,
            R.string.tab_stats, R.string.tab_info};

    private TabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private ConstraintLayout headerContainer;
    private View downShadow;
    private AppCompatTextView headerText, subHeaderText;
    /**
     * Last schedule passed to setCalculatorModel; null until that is called.
     */
    private LoanSchedule calculatorModel;
    /**
     * Package-visible so FixedDepositCalculatorActivityInjector can assign the fragment fields.
     */
    FixedDepositCalculatorFragment calculateFragment;
    FdStatsFragment statsFragment;
    InfoFragment infoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's lifecycle times for the Firebase Performance app-start trace.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity");
        // The layout must be set before bindViews, because bindViews looks up every view by id in
        // it.
        setContentView(R.layout.activity_fixed_deposit_calculator);

        super.onCreate(savedInstanceState);
        bindViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity");
        super.onStart();
    }

    @Override
    public void onClick(View view) {
    }

    private void setupTabViews(TabLayout tabLayout) {

        // The first tab starts selected, so it gets the selected layout and the other two get the
        // unselected one. Exactly three tabs must exist, and each custom view must be a TextView
        // because the tab listener casts it.
        TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item_selected, null);
        tabView.setText(tabTitles[0]);
        tabLayout.getTabAt(0).setCustomView(tabView);

        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item_unselected, null);
        tabView.setText(tabTitles[1]);
        tabLayout.getTabAt(1).setCustomView(tabView);

        tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item_unselected, null);
        tabView.setText(tabTitles[2]);
        tabLayout.getTabAt(2).setCustomView(tabView);
    }


    private void setupListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // Selection and unselection swap both the background drawable and the text color
                // of the tab's custom view.
                view.setBackground(getResources().getDrawable(R.drawable.tabhost_selected_tab));
                ((TextView) (tab.getCustomView())).setTextColor(getResources().getColor(R.color.tab_item_selected_text_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                view.setBackground(getResources().getDrawable(R.drawable.tabhost_unselected_tab));
                ((TextView) (tab.getCustomView())).setTextColor(getResources().getColor(R.color.tab_item_unselected_text_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // offset runs from 0 when the bar is fully expanded to 1 when fully collapsed;
                // with a scroll range of 400, a verticalOffset of -80 gives 0.2.
                float offset = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // Only exact full expansion restores the header, the expanded text colors and the
                // ad, and hides the shadow.
                if (offset == 0) {
                    headerContainer.setVisibility(View.VISIBLE);
                    headerText.setTextColor(ContextCompat.getColor(FixedDepositCalculatorActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    subHeaderText.setTextColor(ContextCompat.getColor(FixedDepositCalculatorActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    downShadow.setVisibility(View.GONE);
                    if (adView != null)
                        adView.setVisibility(View.VISIBLE);
                } else {
                    // Past 10 percent the header becomes INVISIBLE and keeps its space: at 0.2 it
                    // hides, while at 0.1 it stays shown.
                    if (offset > 0.1f && headerContainer.getVisibility() == View.VISIBLE)
                        headerContainer.setVisibility(View.INVISIBLE);
                    // The shadow and collapsed colors apply only at exact full collapse.
                    if (offset == 1f) {
                        downShadow.setVisibility(View.VISIBLE);
                        headerText.setTextColor(ContextCompat.getColor(FixedDepositCalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                        subHeaderText.setTextColor(ContextCompat.getColor(FixedDepositCalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                    }

                    if (adView != null) {
                        if (offset > 0.1f) {
                            adView.setVisibility(View.GONE);
                        } else {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Toolbar alpha follows 1 - offset, so 0.2 gives (int)(0.8 * 255) = 204. mutate()
                // keeps the alpha change from reaching other users of the same drawable.
                toolbar.getBackground().mutate().setAlpha((int) ((1 - offset) * 255));
            }
        });
    }

    private void bindViews() {
        FixedDepositPagerAdapter fixedDepositPagerAdapter = new FixedDepositPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(fixedDepositPagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        headerContainer = (ConstraintLayout) collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);
        headerText = (AppCompatTextView) findViewById(R.id.toolbar_header_text);
        subHeaderText = (AppCompatTextView) findViewById(R.id.toolbar_subheader_text);

        headerText.setText(getString(R.string.fixed_deposit));
        subHeaderText.setText(getString(R.string.banking_calculations));

        // setupWithViewPager creates the tabs from the adapter's page titles, so it must come
        // before setupTabViews, which replaces their views. A zero indicator height hides the
        // underline, leaving the custom backgrounds to mark the selection.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorHeight(0);
        setupTabViews(tabLayout);
    }

    /**
     * Stores the model and passes it straight to the stats fragment, so statsFragment must already
     * be set.
     */
    public void setCalculatorModel(LoanSchedule calculatorModel) {
        this.calculatorModel = calculatorModel;
        statsFragment.showStats(calculatorModel);
    }

    public LoanSchedule getCalculatorModel() {
        return calculatorModel;
    }

    /**
     * These three getters return the calculate fragment's current values as strings.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3721:
                // For request code 3721, sharing runs once the first permission is granted. A
                // denial, or an empty result as on a cancelled request, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    statsFragment.shareStats();
                }
                break;
        }
    }

    /**
     * Serves the injected fragment instances by position; FragmentPagerAdapter calls getItem only
     * when no fragment for that position is already in the fragment manager.
     */
    public class FixedDepositPagerAdapter extends FragmentPagerAdapter {

        public FixedDepositPagerAdapter(FragmentManager fm) {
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
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same tabTitles array that sets the page count.
            return getString(tabTitles[position]);
        }
    }
}
