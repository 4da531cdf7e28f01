/*
 * Builds the home screen: five grids of calculator tiles, a navigation drawer and a collapsing app
 * bar. Each grid is fed by one list from the MenuSource, and all of them use this activity as
 * their click listener. A tile click reads the tile's IntRange tag and starts the matching
 * calculator screen. Drawer items run after a short delay and can open about, rating, feedback,
 * sharing, the premium app, or a currency picker that saves the chosen symbol to the
 * KeyValueDatabase. Until the welcome flow has stored its flag, the welcome screen is also opened
 * on top. The premium entries in the drawer and the options menu appear only when a JSON flag read
 * through the presenter is true.
 */
package com.finance.emi.calculate.financial.calculator.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;
import com.finance.emi.calculate.financial.calculator.model.IntRange;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.data.CurrencyInfo;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.PreferenceKeys;
import com.finance.emi.calculate.modules.emi_module.ui.AboutActivity;
import com.finance.emi.calculate.modules.emi_module.ui.AdvanceEMICalculatorActivity;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.modules.emi_module.ui.CompareLoanActivity;
import com.finance.emi.calculate.modules.emi_module.ui.CreateLoanProfileProActivity;
import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorActivity;
import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorProActivity;
import com.finance.emi.calculate.modules.emi_module.ui.HomeLoanEligibilityActivity;
import com.finance.emi.calculate.modules.emi_module.ui.LoanProfilesProListActivity;
import com.finance.emi.calculate.modules.emi_module.ui.adapter.CurrencyAdapter;
import com.finance.emi.calculate.modules.emi_module.ui.search.CurrencySearchWatcher;
import com.finance.emi.calculate.modules.emi_module.ui.search.CurrencyFilter;
import com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity;
import com.finance.emi.calculate.modules.gst_vat_module.GSTCalculatorActivity;
import com.finance.emi.calculate.modules.gst_vat_module.VATCalculatorActivity;
import com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity;
import com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity;
import com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity;
import com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivity extends BaseCalculatorActivity implements
        NavigationView.OnNavigationItemSelectedListener, CalculatorAdapter.OnRowClickListener {

    /**
     * Kept so that onDestroy can dismiss the currency dialog if it is still showing; each
     * showCurrencyDialog call reassigns it.
     */
    private AlertDialog dialog;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private AppBarLayout appBarLayout;
    /**
     * Package-private, like preferences below, so that HomePageInjector can assign them; both must
     * be non-null before onCreate runs setupViews and showWelcomeIfNeeded.
     */
    MenuSource calculatorRepository;
    /**
     * Column count shared by all five tile grids.
     */
    int spanCount = 4;
    KeyValueDatabase preferences;

    private void showWelcomeIfNeeded() {
        // WelcomeActivity stores the string "true" under this key when it finishes; any other
        // value, including a missing one (null), means the welcome flow has not been completed.
        String state = preferences.getValue(PreferenceKeys.ConfigKeys.isShowExperienceContainerSecondary);
        // The comparison ignores case, so "TRUE" also counts as done. WelcomeActivity is started
        // on top of this activity, which stays underneath and is shown again when the welcome flow
        // finishes.
        if (state == null || !state.equalsIgnoreCase("true")) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
        }
    }

    private void setupDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };
        // The toggle both listens for drawer slides and drives the menu icon in the toolbar;
        // syncState then makes the icon match the drawer's current state. Needs the toolbar and
        // drawerLayout assigned in setupViews.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    private void setupAppBarScrolling() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and falls to minus the total
                // scroll range when it is fully collapsed, so this gives a fraction from 0 to 1.
                // Example: a range of 200 and an offset of -30 give 0.15.
                float percentScrolled = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // mutate gives the toolbar its own drawable state, so the alpha change does not
                // spread to other views that share the background. For 0.15 the alpha is (int)(255
                // * 0.15) = 38, so the toolbar grows more opaque as the bar collapses.
                toolbar.getBackground().mutate().setAlpha((int) (255f * percentScrolled));
                // adView comes from the base activity and is checked for null in both branches.
                // The ad stays visible up to 10% collapse and is hidden beyond that, so 0.15 hides
                // it and 0.05 shows it.
                if (percentScrolled == 0f && adView != null) {
                    adView.setVisibility(View.VISIBLE);
                } else if(adView != null) {
                    if (percentScrolled > 0.10f) {
                        adView.setVisibility(View.GONE);
                    }else {
                        adView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void setupViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Empty title, so the toolbar shows no text once it becomes the support action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);


        // Coloring the status bar needs API 21 or later. The translucent flag is cleared and
        // system bar backgrounds are enabled, because setStatusBarColor takes effect only under
        // those window flags.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.homepage_statusbar_color));
        }

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Each of the five sections below repeats the same wiring: take one list from the
        // MenuSource, show it in a grid of spanCount columns, and send row clicks back to
        // onRowClick here.
        ArrayList<IntRange> emiItems = calculatorRepository.getEmiItems();
        RecyclerView emiRecyclerView = (RecyclerView) findViewById(R.id.emiCalculatorRecyclerView);
        emiRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        CalculatorAdapter adapterEmi = new CalculatorAdapter(this, emiItems);
        adapterEmi.setRowClickListener(this);
        emiRecyclerView.setAdapter(adapterEmi);
        // With nested scrolling off, the grid no longer hands its scroll events to a
        // nested-scrolling parent; every grid below gets the same setting.
        emiRecyclerView.setNestedScrollingEnabled(false);

        ArrayList<IntRange> loanItems = calculatorRepository.getLoanProfileItems();
        RecyclerView loanRelatedCalculators = (RecyclerView) findViewById(R.id.loanRelatedCalculators);
        loanRelatedCalculators.setLayoutManager(new GridLayoutManager(this, spanCount));
        CalculatorAdapter adapterLoanProfiles = new CalculatorAdapter(this, loanItems);
        adapterLoanProfiles.setRowClickListener(this);
        loanRelatedCalculators.setAdapter(adapterLoanProfiles);
        loanRelatedCalculators.setNestedScrollingEnabled(false);

        ArrayList<IntRange> bankItems = calculatorRepository.getDepositItems();
        RecyclerView bankRelatedCalculator = (RecyclerView) findViewById(R.id.bankRelatedCalculators);
        bankRelatedCalculator.setLayoutManager(new GridLayoutManager(this, spanCount));
        CalculatorAdapter adapterBank = new CalculatorAdapter(this, bankItems);
        adapterBank.setRowClickListener(this);
        bankRelatedCalculator.setAdapter(adapterBank);
        bankRelatedCalculator.setNestedScrollingEnabled(false);

        ArrayList<IntRange> sipItems = calculatorRepository.getSipItems();
        RecyclerView mutualFundsRelatedCalculators = (RecyclerView) findViewById(R.id.mutualFundsRelatedCalculators);
        mutualFundsRelatedCalculators.setLayoutManager(new GridLayoutManager(this, spanCount));
        CalculatorAdapter adapterSip = new CalculatorAdapter(this, sipItems);
        adapterSip.setRowClickListener(this);
        mutualFundsRelatedCalculators.setAdapter(adapterSip);
        mutualFundsRelatedCalculators.setNestedScrollingEnabled(false);

        ArrayList<IntRange> taxItems = calculatorRepository.getTaxItems();
        RecyclerView gstRelatedCalculators = (RecyclerView) findViewById(R.id.gstRelatedCalculators);
        gstRelatedCalculators.setLayoutManager(new GridLayoutManager(this, spanCount));
        CalculatorAdapter adapterTax = new CalculatorAdapter(this, taxItems);
        adapterTax.setRowClickListener(this);
        gstRelatedCalculators.setAdapter(adapterTax);
        gstRelatedCalculators.setNestedScrollingEnabled(false);

        View adText = findViewById(R.id.adCalculationsHeader);
        // The header is made invisible rather than removed, so it still takes up its space in the
        // layout.
        adText.setVisibility(View.INVISIBLE);

        // The drawer's no-ads entry follows the premium flag; a missing or malformed flag hides
        // it.
        if (isPaidAppFlagSet()) {
            navigationView.getMenu().findItem(R.id.nav_no_ads).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.nav_no_ads).setVisible(false);
        }
    }

    @Override
    public void onRowClick(View view, int position) {
        // bindRow stored the tile's IntRange as this tag; if the view has no tag, nothing is
        // started.
        IntRange tag = (IntRange) view.getTag();

        if (tag != null) {
            Intent intent = null;
            // The switch uses the tile's title string resource id, so a new tile needs a case here
            // with the same id that the MenuSource gives it.
            switch (tag.getSecond()) {
                case R.string.emi_calculator:
                    intent = new Intent(this, EMICalculatorActivity.class);
                    break;
                case R.string.emi_calculator_pro:
                    intent = new Intent(this, EMICalculatorProActivity.class);
                    break;
                case R.string.menu_emi_in_advance_arrears:
                    intent = new Intent(this, AdvanceEMICalculatorActivity.class);
                    break;
                case R.string.menu_home_loan_eligibility:
                    intent = new Intent(this, HomeLoanEligibilityActivity.class);
                    break;
                case R.string.menu_create_loan_profile:
                    intent = new Intent(this, CreateLoanProfileProActivity.class);
                    break;
                case R.string.menu_view_loan_profile:
                    intent = new Intent(this, LoanProfilesProListActivity.class);
                    break;
                case R.string.menu_compare_loan:
                    intent = new Intent(this, CompareLoanActivity.class);
                    break;
                case R.string.menu_fd_calculator:
                    intent = new Intent(this, FixedDepositCalculatorActivity.class);
                    break;
                case R.string.menu_rd_calculator:
                    intent = new Intent(this, RecurringDepositCalculatorActivity.class);
                    break;
                case R.string.simple_compound_calculator:
                    intent = new Intent(this, SimpleCompoundInterestCalculatorActivity.class);
                    break;
                case R.string.menu_ppf_calculator:
                    intent = new Intent(this, PPFCalculatorActivity.class);
                    break;
                case R.string.advance_sip_calculator:
                    intent = new Intent(this, SIPCalculatorActivity.class);
                    // All five SIP-family tiles open the same SIPCalculatorActivity and differ
                    // only in the "type_of_sip_cal" extra: 1 for advance SIP, 2 for SIP, 3 for
                    // lump sum, 4 for SWP and 5 for equity linked.
                    intent.putExtra("type_of_sip_cal", 1);
                    break;
                case R.string.sip_calculator:
                    intent = new Intent(this, SIPCalculatorActivity.class);
                    intent.putExtra("type_of_sip_cal", 2);
                    break;
                case R.string.lumpsum_calculator:
                    intent = new Intent(this, SIPCalculatorActivity.class);
                    intent.putExtra("type_of_sip_cal", 3);
                    break;
                case R.string.equity_linked_calculator:
                    intent = new Intent(this, SIPCalculatorActivity.class);
                    intent.putExtra("type_of_sip_cal", 5);
                    break;
                case R.string.swp_calculator:
                    intent = new Intent(this, SIPCalculatorActivity.class);
                    intent.putExtra("type_of_sip_cal", 4);
                    break;
                case R.string.menu_gst_calculator:
                    intent = new Intent(this, GSTCalculatorActivity.class);
                    break;
                case R.string.menu_vat_calculator:
                    intent = new Intent(this, VATCalculatorActivity.class);
                    break;
                default:
                    // Ids with no case return here, so startActivity below never receives a null
                    // intent.
                    return;
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        // A Handler created without arguments posts to the current thread's looper, so the chosen
        // action runs on the UI thread about 500 ms after the tap instead of inside this callback.
        // itemId is copied into a final local so the runnable can read it.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (itemId == R.id.nav_share) {
                    shareApp(false);
                } else if (itemId == R.id.nav_about_us) {
                    Intent aboutUs = new Intent(HomePageActivity.this, AboutActivity.class);
                    startActivity(aboutUs);
                } else if (itemId == R.id.nav_rate_this_app) {
                    rateApp();
                    trackContentSelect("rate_us_menu_page");
                } else if (itemId == R.id.nav_feedback_report) {
                    sendFeedback();
                } else if (itemId == R.id.nav_currency) {
                    showCurrencyDialog();
                } else if (itemId == R.id.nav_no_ads) {
                    openPremiumApp();
                }
            }
        };
        handler.postDelayed(runnable, 500);
        // Returning true marks the item as selected, even when its id matches no branch.
        return true;
    }

    public void showCurrencyDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the AlertDialog supplies the container once setView
        // is called.
        final View layout = inflater.inflate(R.layout.cureency_homepage_popup, null);
        ListView list = (ListView) layout.findViewById(R.id.currencyList);

        EditText input = (EditText) layout.findViewById(R.id.currencyInput);
        // Text typed in the search box reaches the list through this watcher and the CurrencyFilter
        // attached below, once the adapter holds the list.
        CurrencySearchWatcher watcher = new CurrencySearchWatcher();
        input.addTextChangedListener(watcher);

        ArrayList<CurrencyInfo> listOfCurrencies = new ArrayList<CurrencyInfo>();
        // Each row of countryCurrencies is read by index: 0 for the country, 1 for the currency
        // name and 4 for the symbol; no other columns are read here.
        for (String[] c : CurrencyInfo.countryCurrencies) {
            CurrencyInfo co = new CurrencyInfo();
            co.countryName = c[0];
            co.currencyName = c[1];
            co.currencySymbol = c[4];
            listOfCurrencies.add(co);
        }

        CurrencyAdapter adapter = new CurrencyAdapter(this);
        adapter.setCurrencies(listOfCurrencies);
        list.setAdapter(adapter);
        CurrencyFilter filter = new CurrencyFilter();
        // The filter gets the full list together with the same adapter that the ListView shows.
        filter.setItems(listOfCurrencies, adapter);
        watcher.setFilter(filter);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(layout);
        // Stored in the field, not a local, so that the click listener below and onDestroy can
        // both dismiss it.
        dialog = alertDialogBuilder.create();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the chosen symbol is saved.
                dialog.dismiss();
                // Expects every row view to carry its CurrencyInfo as tag. The chosen symbol is
                // saved to preferences through EmiUtils.
                CurrencyInfo tag = (CurrencyInfo) view.getTag();
                EmiUtils.setCurrencySymbol(tag.currencySymbol, preferences);
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only when the drawer is closed does it open
        // ExitActivity and finish this screen, so the home page is not left on the back stack.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(this, ExitActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records launcher start timing for Firebase Performance before anything else in onCreate
        // runs; onStart and onResume record their own phases the same way.
        AppStartTrace.setLauncherActivityOnCreateTime(HomePageActivity.class.getName());
        // The content view is set before super.onCreate, so the layout already exists while the
        // base activity's onCreate runs.
        setContentView(R.layout.activity_home_page);
        super.onCreate(savedInstanceState);
        // Order matters here: setupViews assigns the toolbar, appBarLayout and drawerLayout that
        // the next two setup calls use, and showWelcomeIfNeeded runs last, once the home page is
        // built.
        setupViews();
        setupAppBarScrolling();
        setupDrawer();
        onScreenEnter();
        showWelcomeIfNeeded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        Menu overflowMenu = menu;
        int numMenuItems = overflowMenu.size();
        MenuItem overflowMenuItem;

        // Only the premium_app item is changed; its visibility follows the same flag as the
        // drawer's no-ads entry.
        for (int i = 0; i < numMenuItems; ++i) {
            overflowMenuItem = overflowMenu.getItem(i);

            if (overflowMenuItem.getItemId() == R.id.premium_app) {
                if (isPaidAppFlagSet()) {
                    overflowMenuItem.setVisible(true);
                } else {
                    overflowMenuItem.setVisible(false);
                }
            }
        }
        return true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both handled items also log a content-select event under their own id string; super is
        // still called for every item, and its result is returned.
        if (id == R.id.action_rating_play_store) {
            rateApp();
            String stringId = "rate_us_home_page";
            trackContentSelect(stringId);
        } else if (id == R.id.premium_app) {
            openPremiumApp();
            String stringId = "home_screen_premium_app_click";
            trackContentSelect(stringId);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(HomePageActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(HomePageActivity.class.getName());
        super.onStart();
    }

    private boolean isPaidAppFlagSet() {
        // The stored value should be a JSON object holding a boolean "paid_app_disp_flag". Invalid
        // JSON, a missing key or a non-boolean value throws a JSONException, which is caught here,
        // so the method returns false.
        String value = presenter.getString("premium_app_data");
        try {
            JSONObject jsonObject = new JSONObject(value);
            return jsonObject.getBoolean("paid_app_disp_flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
