/*
 * Hosts a three-tab PPF calculator screen in which a ViewPager shows the calculate, stats and info
 * fragments and a TabLayout with custom text views follows the pager. The three fragments are not
 * created here; they come in through package-private fields that PPFCalculatorActivityFields
 * assigns. onCreate sets the layout, then initViews binds the views and builds the pager and tabs,
 * then setupListeners adds tab styling and collapse handling, which use the fields that initViews
 * fills. Schedules passed to setCalculationResult go to the stats fragment, and the amount getters
 * read from the calculate fragment.
 */
package com.finance.emi.calculate.modules.ppf_module;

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
import com.finance.emi.calculate.modules.ppf_module.fragments.InfoFragment;
import com.finance.emi.calculate.modules.ppf_module.fragments.PpfCalculatorFragment;
import com.finance.emi.calculate.modules.ppf_module.fragments.PpfStatsFragment;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

/**
 * Implements OnClickListener, but onClick does nothing.
 */
public class PPFCalculatorActivity extends BaseCalculatorActivity implements
        View.OnClickListener {

    /**
     * Holds the last schedule given to setCalculationResult and stays null until that is called.
     */
    private LoanSchedule calculationResult;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ConstraintLayout toolbarImageContainer;
    private View downShadow;
    private AppCompatTextView headerText;
    private AppCompatTextView subheaderText;
    private Toolbar toolbar;
    private TabLayout tabLayout;

    /**
     * Package-private so that PPFCalculatorActivityFields can assign it; getItem hands it to the
     * pager as it stands.
     */
    InfoFragment infoFragment;

    PpfStatsFragment statsFragment;

    PpfCalculatorFragment calculateFragment;

    /**
     * Order sets the tab positions. It must match the position checks in getItem(int) and the indices in
     * setupTabViews.
     */
    private static final Integer[] tabTitles = {
            R.string.tab_calculate,
            R.string.tab_stats,
            R.string.tab_info,
    };



    /**
     * Serves the three fragment fields in the order of tabTitles, with one page per title.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // A position outside 0 to 2 leaves this null, but getCount limits the pager to three
            // positions.
            Fragment fragment = null;

            if (position == 0)
                fragment = calculateFragment;
            else if (position == 1)
                fragment = statsFragment;
            else if (position == 2)
                fragment = infoFragment;

            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The array holds string resource ids, so each one is resolved to its text here.
            return getString(tabTitles[position]);
        }
    }


    private void setupListeners() {

        // Swaps the background and text colour of the custom TextView that setupTabViews gave each
        // tab, so setupTabViews must run first.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                v.setBackground(getResources().getDrawable(R.drawable.tabhost_selected_tab));
                ((TextView) v).setTextColor(getResources().getColor(R.color.tab_item_selected_text_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                v.setBackground(getResources().getDrawable(R.drawable.tabhost_unselected_tab));
                ((TextView) v).setTextColor(getResources().getColor(R.color.tab_item_unselected_text_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fades the toolbar and switches header colours and ad visibility as the app bar collapses
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The offset goes from 0 down to minus the scroll range as the bar collapses. For
                // example, an offset of -50 with a range of 200 gives 0.25.
                float percentage = ((float) Math.abs(verticalOffset)) / ((float) appBarLayout.getTotalScrollRange());

                // Fully expanded: the header image is shown, expanded colours are used and the
                // shadow is hidden.
                if (percentage == 0) {
                    toolbarImageContainer.setVisibility(View.VISIBLE);

                    headerText.setTextColor(ContextCompat.getColor(PPFCalculatorActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    subheaderText.setTextColor(ContextCompat.getColor(PPFCalculatorActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    downShadow.setVisibility(View.GONE);

                    if (adView != null)
                        adView.setVisibility(View.VISIBLE);
                } else {

                    // Past 10 percent collapse the image is hidden; at 0.25 it is no longer
                    // visible.
                    if (percentage > 0.1f && toolbarImageContainer.getVisibility() == View.VISIBLE) {
                        toolbarImageContainer.setVisibility(View.INVISIBLE);
                    }

                    // Only at full collapse are the shadow and collapsed text colour applied.
                    if (percentage == 1) {
                        downShadow.setVisibility(View.VISIBLE);

                        headerText.setTextColor(ContextCompat.getColor(PPFCalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                        subheaderText.setTextColor(ContextCompat.getColor(PPFCalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                    }

                    // adView comes from the base activity and may be null. It shows only while
                    // collapse is at most 10 percent.
                    if (adView != null) {
                        if (percentage > 0.1f)
                            adView.setVisibility(View.GONE);
                        else
                            adView.setVisibility(View.VISIBLE);
                    }
                }

                // The toolbar fades in as the bar collapses; 0.25 gives (0.75 × 255) = 191.25,
                // cast to 191. mutate stops this alpha from changing other users of the same
                // drawable.
                toolbar.getBackground().mutate().setAlpha((int) ((1 - percentage) * 255));
            }
        });
    }


    private void initViews() {

        // The adapter must be on the pager before setupWithViewPager, which builds the tabs from
        // its count and titles.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.sliding_tabs);
        appBarLayout = findViewById(R.id.app_bar_layout);
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        toolbarImageContainer = collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);
        headerText = findViewById(R.id.toolbar_header_text);
        subheaderText = findViewById(R.id.toolbar_subheader_text);

        headerText.setText(getString(R.string.menu_ppf_calculator));
        subheaderText.setText(getString(R.string.banking_calculations));

        // Creates tab 0 to tab 2 from the adapter, so getTabAt in setupTabViews only finds tabs
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        // The indicator is hidden because the custom tab backgrounds show the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);

        setupTabViews(tabLayout);
    }


    private void setupTabViews(TabLayout tabLayout) {
        // Tab 0 gets the selected layout because the pager starts at position 0; the other two get
        // the unselected layout. The indices must match tabTitles.
        TextView txt = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item_selected, null);
        txt.setText(tabTitles[0]);
        tabLayout.getTabAt(0).setCustomView(txt);

        txt = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item_unselected, null);
        txt.setText(tabTitles[1]);
        tabLayout.getTabAt(1).setCustomView(txt);

        txt = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item_unselected, null);
        txt.setText(tabTitles[2]);
        tabLayout.getTabAt(2).setCustomView(txt);
    }

    /**
     * Stores the schedule and pushes it to the stats fragment at once, so statsFragment must
     * already be set.
     */
    public void setCalculationResult(LoanSchedule calculationResult) {
        this.calculationResult = calculationResult;
        statsFragment.showResult(calculationResult);
    }

    /**
     * Each getter returns a string straight from the calculate fragment.
     */
    public String getInvestedAmount() {
        return calculateFragment.getInvestedValue();
    }

    public String getMaturityAmount() {
        return calculateFragment.getMaturityValue();
    }

    public String getTotalInterest() {
        return calculateFragment.getTotalInterest();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before initViews, which looks up views in
        // it.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity");
        setContentView(R.layout.activity_ppf_calculator);
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only this request code is handled. Stats are shared only when at least one result came
        // back and the first permission was granted.
        switch (requestCode) {
            case 3723: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    statsFragment.shareStats();
                }
            }
        }
    }


    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity");
        super.onResume();
    }


    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity");
        super.onStart();
    }
}
