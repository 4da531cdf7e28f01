/*
 * Hosts the simple and compound interest calculator as three ViewPager tabs (calculate, stats,
 * info) beneath a collapsing toolbar. onCreate sets the layout, then setupViews connects the
 * pager, tabs and header views, and setupListeners restyles tabs on selection and fades the
 * toolbar as the app bar collapses. The three fragments are fields assigned from outside, and the
 * pager adapter returns them by position. A result given to setCalculation is stored and pushed
 * straight to the stats fragment. The share totals are read back from the calculate fragment, and
 * a granted permission for request 3724 opens the stats fragment's share dialog.
 */
package com.finance.emi.calculate.modules.simple_compound_module;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundCalculatorFragment;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundInfoFragment;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundStatsFragment;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

public class SimpleCompoundInterestCalculatorActivity extends BaseCalculatorActivity {

    /**
     * The order here sets tab order and count: getCount returns 3, and getItem and createTabViews
     * both rely on index 0 being calculate, 1 stats and 2 info.
     */
    private static final Integer[] tabTitles = {R.string.tab_calculate, R.string.stats, R.string.tab_info};

    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private ConstraintLayout toolbarImageContainer;
    private AppCompatTextView headerText;
    private AppCompatTextView subheaderText;
    private View downShadow;
    /**
     * The schedule last passed to setCalculation; it stays null until the first calculation.
     */
    private LoanSchedule calculation;

    /**
     * Package-private so that ActivityFieldInjector can assign them; each one is null until it is
     * assigned.
     */
    SimpleCompoundCalculatorFragment calculateFragment;
    SimpleCompoundStatsFragment statsFragment;
    SimpleCompoundInfoFragment infoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the onCreate timestamp for the Firebase Performance app start trace before any
        // other work happens.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity");
        setContentView(R.layout.activity_simple_compound_interest_calculator);
        super.onCreate(savedInstanceState);
        // Both setup methods find views by id, so they must run after setContentView;
        // setupListeners also needs the tabLayout and appBarLayout fields that setupViews assigns.
        setupViews();
        setupListeners();
    }

    private void createTabViews(TabLayout tabLayout) {
        // Tab 0 gets the selected layout and the others get the unselected one, matching the
        // pager's starting page.
        TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item_selected, null);
        tab.setText(tabTitles[0]);
        // getTabAt returns tabs only after setupWithViewPager has created them, which is why
        // setupViews calls this method last.
        tabLayout.getTabAt(0).setCustomView(tab);

        tab = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item_unselected, null);
        tab.setText(tabTitles[1]);
        tabLayout.getTabAt(1).setCustomView(tab);

        tab = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item_unselected, null);
        tab.setText(tabTitles[2]);
        tabLayout.getTabAt(2).setCustomView(tab);
    }

    private void setupListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab's custom view is a TextView set in createTabViews, so the cast holds; a
                // tab without a custom view would give null here.
                View view = tab.getCustomView();
                view.setBackground(getResources().getDrawable(R.drawable.tabhost_selected_tab));

                TextView textView = (TextView) view;

                textView.setTextColor(getResources().getColor(R.color.tab_item_selected_text_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                view.setBackground(getResources().getDrawable(R.drawable.tabhost_unselected_tab));

                TextView textView = (TextView) view;

                textView.setTextColor(getResources().getColor(R.color.tab_item_unselected_text_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // f is the collapsed fraction, from 0 when fully expanded to 1 when fully
                // collapsed; for example, an offset of -150 with a scroll range of 300 gives 0.5.
                float f = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // Fully expanded: the header image and the ad are shown, expanded text colours are
                // restored, and the bottom shadow is hidden.
                if (f == 0f) {
                    toolbarImageContainer.setVisibility(View.VISIBLE);
                    headerText.setTextColor(ContextCompat.getColor(SimpleCompoundInterestCalculatorActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    subheaderText.setTextColor(ContextCompat.getColor(SimpleCompoundInterestCalculatorActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    downShadow.setVisibility(View.GONE);
                    if (adView != null) adView.setVisibility(View.VISIBLE);
                } else {
                    // Beyond 10% collapse the image container becomes INVISIBLE, which keeps its
                    // layout space so the toolbar does not jump.
                    if (f > 0.1f) {
                        if (toolbarImageContainer.getVisibility() == View.VISIBLE) {
                            toolbarImageContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The shadow and collapsed text colours are applied only when the bar is fully
                    // collapsed, at f exactly 1.
                    if (f == 1f) {
                        downShadow.setVisibility(View.VISIBLE);
                        headerText.setTextColor(ContextCompat.getColor(SimpleCompoundInterestCalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                        subheaderText.setTextColor(ContextCompat.getColor(SimpleCompoundInterestCalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                    }
                    // adView is inherited from BaseCalculatorActivity and may be null; when
                    // present, it stays visible only up to 10% collapse.
                    if (adView != null) {
                        if (f > 0.1f) {
                            adView.setVisibility(View.GONE);
                        } else {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // mutate() keeps the alpha change from affecting other views that share the same
                // background drawable.
                Drawable drawable = toolbar.getBackground().mutate();
                // The toolbar fades as the bar expands: f = 0 gives alpha 255 (opaque), f = 0.5
                // gives 127, and f = 1 gives 0 (transparent).
                drawable.setAlpha((int) (255 * (1 - f)));
            }
        });
    }

    private void setupViews() {
        // The adapter reads the fragment fields when getItem is called, not here, so they must be
        // assigned before the pager asks for its pages.
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        toolbarImageContainer = collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);
        headerText = (AppCompatTextView) findViewById(R.id.toolbar_header_text);
        subheaderText = (AppCompatTextView) findViewById(R.id.toolbar_subheader_text);
        headerText.setText(getString(R.string.simple_compound_calculator));
        subheaderText.setText(getString(R.string.banking_calculations));
        // A zero-height indicator hides the default underline; the selected state is shown instead
        // by the custom tab backgrounds and text colours.
        tabLayout.setSelectedTabIndicatorHeight(0);
        // Creates one tab per adapter page, titled from getPageTitle; createTabViews must follow
        // so that the tabs exist.
        tabLayout.setupWithViewPager(viewPager);
        createTabViews(tabLayout);
    }

    public void setCalculation(LoanSchedule calculation) {
        this.calculation = calculation;
        // statsFragment must already be assigned, because the result is pushed to it at once and
        // not only stored.
        statsFragment.showResult(calculation);
    }

    public LoanSchedule getCalculation() {
        return calculation;
    }

    public class TabsPagerAdapter extends FragmentPagerAdapter {

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions match the tabTitles order; any position beyond 2 returns null.
            if (position == 0) {
                return calculateFragment;
            } else if (position == 1) {
                return statsFragment;
            } else if (position == 2) {
                return infoFragment;
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to 2 would throw ArrayIndexOutOfBoundsException, but the pager
            // asks only for positions below getCount.
            return getString(tabTitles[position]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Only request code 3724 is handled; results for other codes are left to the base
            // class call above.
            case 3724:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first permission's result is checked before the share dialog opens.
                    statsFragment.showShareDialog();

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity");
        super.onStart();
    }

    /**
     * All three totals are returned as strings taken directly from the calculate fragment, so that
     * fragment must be assigned before these are called.
     */
    public String getInvestedAmount() {
        return calculateFragment.getInvestedAmount();
    }

    public String getMaturityValue() {
        return calculateFragment.getMaturityValue();
    }

    public String getTotalInterest() {
        return calculateFragment.getTotalInterest();
    }
}
