/*
 * Drives the home EMI calculator screen. It validates three inputs (principal, annual interest
 * rate and tenure), then shows the monthly payment, totals and the interest and principal shares
 * as text and as animated circular bars. Every button routes through one shared click listener to
 * calculate, reset, share, open statistics or flip the tenure unit. The yearMode flag set by that
 * flip decides how calculate, shareResult and openStatistics read the tenure field. Values from
 * the last successful calculate are kept in fields, along with a resultShown flag that sharing
 * depends on, and onCreate also forwards certain launch actions to other screens.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.finance.emi.calculate.financial.calculator.watcher.AmountLabelWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.RangeCheckWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.TenureRangeWatcher;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class EMICalculatorActivity extends BaseCalculatorActivity {

    private ConstraintLayout modeContainer;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private View downShadow;
    private View resultSection;
    private AppBarLayout appBarLayout;
    private NestedScrollView scrollView;

    private ConstraintLayout toolbarImageContainer;
    private AppCompatTextView headerText;
    private AppCompatTextView subheaderText;
    private ProgressBar interestBar, principalBar;
    private AppCompatTextView interestPercentage, principalPercentage;
    private Button calculateButton, resetButton, shareButton, statisticButton;
    private AppCompatTextView emiText, interestText, totalText, principalDispText, tenureHint, currencyHint;
    private EditText principalInput, interestInput, tenureInput;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Values parsed by the last calculate. Tenure is held in years there, so a month input of 18
     * becomes 1.5 and stays so for shareResult.
     */
    private double principal, interestRate, tenure;
    /**
     * Kept so toggleTenureMode can tell the tenure field's watcher which unit is in use.
     */
    private TenureRangeWatcher tenureWatcher;
    private ProgressDialog progressDialog;
    KeyValueDatabase settings;
    /**
     * Shared formatter for every amount shown or shared; onCreate caps it at one fraction digit.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * True when the tenure field is read as years, false for months. It starts in years and only
     * toggleTenureMode changes it.
     */
    private boolean yearMode = true;
    /**
     * Set only by a calculate that passes all checks, and cleared by failed checks and by reset.
     * shareResult does nothing while it is false.
     */
    private boolean resultShown = false;

    /**
     * Maps the launching intent's action, compared without case, to one of three screens and
     * starts it. A missing or unmatched action leaves this screen alone.
     */
    private void handleLaunchAction() {
        Intent startingIntent = getIntent();
        String action = startingIntent.getAction();

        if (action == null)
            return;

        Class activity = null;

        if (action.equalsIgnoreCase("invoke_pro_calculator")) {
            activity = EMICalculatorProActivity.class;
        } else if (action.equalsIgnoreCase("invoke_create_loan_profile")) {
            activity = CreateLoanProfileProActivity.class;
        } else if (action.equalsIgnoreCase("invoke_view_loan_profile")) {
            activity = LoanProfilesProListActivity.class;
        }

        if (activity != null) {
            openActivity(activity);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Reports the launcher onCreate time to Firebase Performance before any other work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorActivity");

        // Runs before the layout is set, so a forwarded launch only starts the other screen on top
        // while this one still finishes building.
        handleLaunchAction();

        setContentView(R.layout.activity_emi_calculator);
        super.onCreate(savedInstanceState);

        numberFormat.setMaximumFractionDigits(1);


        // With the rupee setting, the formatter's currency is switched to the Indian locale's.
        if (EmiUtils.isRupeeCurrency(settings)) {
            numberFormat.setCurrency(Currency.getInstance(new Locale("en", "IN")));
        }


        // initViews must come before bindListeners, since the listeners are attached to views it
        // looks up.
        trackScreen("home_screen");
        initViews();
        bindListeners();
        onScreenEnter();

    }

    @Override
    protected void onDestroy() {
        // A progress dialog still showing when its activity is destroyed would leak its window, so
        // it is dismissed here.
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Both bars animate at once over two seconds, always starting from 0, so they replay from
     * empty even if an earlier run ended higher.
     */
    private void animateProgressBars(final int interestP, final int principalP) {
        // Animate interest progress bar from 0 to calculated interest percentage
        final ObjectAnimator intP = ObjectAnimator.ofInt(interestBar, "progress", 0, interestP);
        intP.setDuration(2000);
        intP.setInterpolator(new DecelerateInterpolator());

        // Animate principal progress bar from 0 to calculated principal percentage
        final ObjectAnimator prinP = ObjectAnimator.ofInt(principalBar, "progress", 0, principalP);
        prinP.setDuration(2000);
        prinP.setInterpolator(new DecelerateInterpolator());

        intP.start();
        prinP.start();

    }

    /**
     * Validates the three inputs, then fills the result texts and bars. Tenure and interest are
     * checked separately, so one bad value clears only its own field, and both errors can show in
     * one call. The result is computed only when both checks pass. scroll is true for the
     * calculate button and false when openStatistics calls this.
     */
    private void calculate(boolean scroll) {
        String principalString = principalInput.getText().toString();
        String interestString = interestInput.getText().toString();
        String tenureString = tenureInput.getText().toString();
        // Empty fields, and text that is no number such as a lone ".", are caught here. Each field
        // is then parsed as a double.
        if (!EmiUtils.isNumber(principalString) || !EmiUtils.isNumber(interestString) || !EmiUtils.isNumber(tenureString)) {
            // Missing or non-numeric input resets every result view to blank or 0 and leaves
            // resultShown false.
            resultShown = false;
            emiText.setText("");
            interestText.setText("");
            totalText.setText("");
            principalDispText.setText("");
            interestPercentage.setText(String.valueOf(0));
            principalPercentage.setText(String.valueOf(0));
            principalBar.setProgress(0);
            interestBar.setProgress(0);

            showErrorToastInRoot(getString(R.string.please_enter_mandatory_fields), coordinatorLayout);
            return;
        }

        principal = Double.parseDouble(principalInput.getText().toString());
        interestRate = Double.parseDouble(interestInput.getText().toString());
        tenure = Double.parseDouble(tenureInput.getText().toString());

        // Tenure is always calculated in years
        if (!yearMode)
            tenure = tenure / 12.0;

        String errMsg = null;
        String msgForTenure = null;

        // The limits are in years. In month mode, 360 months becomes 30.0 and passes, while 361
        // becomes about 30.08 and is rejected. Clearing the tenure field here is what lets
        // openStatistics stop afterwards.
        if (tenure > 30.0 || tenure == 0.0) {
            resultShown = false;
            if (tenure > 30.0) {
                msgForTenure = getString(R.string.please_enter_tenure_upto_30_yrs);
            } else if (tenure == 0.0) {
                msgForTenure = getString(R.string.please_enter_tenure_greate_than_0);
            }

            showErrorToastInRoot(msgForTenure, coordinatorLayout);
            tenureInput.setText("");
            emiText.setText("");
            interestText.setText("");
            totalText.setText("");
            principalDispText.setText("");
            interestPercentage.setText(String.valueOf(0));
            principalPercentage.setText(String.valueOf(0));
            principalBar.setProgress(0);
            interestBar.setProgress(0);
        }

        // The rate must be above 0 and at most 50 per year. A failing rate clears only the
        // interest field.
        if (interestRate > 50.0 || interestRate == 0.0) {

            resultShown = false;

            if (interestRate > 50.0) {
                errMsg = getString(R.string.please_enter_interest_rate_upto_50);
            } else if (interestRate == 0.0) {
                errMsg = getString(R.string.please_enter_interest_rate_greater_than_0);
            }

            showErrorToastInRoot(errMsg, coordinatorLayout);
            interestInput.setText("");
            emiText.setText("");
            interestText.setText("");
            totalText.setText("");
            principalDispText.setText("");
            interestPercentage.setText(String.valueOf(0));
            principalPercentage.setText(String.valueOf(0));
            principalBar.setProgress(0);
            interestBar.setProgress(0);
        }

        // Uses the same bounds as the two checks above, so this runs only when neither of them
        // fired.
        if (tenure <= 30.0 && tenure != 0.0 && interestRate <= 50.0 && interestRate != 0.0) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);

            trackContentSelect("cal_emi_success");
            resultShown = true;
            // The dialog stays up for a fixed 1.5 s set by the handler below, while the figures
            // themselves are computed right away on this thread.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.calculating), true);
            progressDialog.show();

            if (scroll)
                scrollToResults();

            double emi = EmiUtils.calculateEmi(principal, interestRate, tenure);
            emiText.setText(numberFormat.format(emi) + " " + EmiUtils.getCurrencySymbol(settings));

            // Total paid is the monthly payment times the number of months, which is tenure in
            // years times 12. For example, 1.5 years gives 18 payments.
            double res = emi * tenure * 12;
            totalText.setText(numberFormat.format(res) + " " + EmiUtils.getCurrencySymbol(settings));

            double totalInterest = res - principal;
            interestText.setText(numberFormat.format(totalInterest) + " " + EmiUtils.getCurrencySymbol(settings));
            principalDispText.setText(numberFormat.format(principal) + " " + EmiUtils.getCurrencySymbol(settings));


            // Each share is rounded on its own, so the two may not add to 100. A total of 120000
            // with principal 100000 gives 17 and 83, but shares of 12.5 and 87.5 would give 13 and
            // 88.
            final int intPerc = (int) Math.round(totalInterest / res * 100);
            final int prinPerc = (int) Math.round(principal / res * 100);


            interestPercentage.setText(String.valueOf(intPerc));
            principalPercentage.setText(String.valueOf(prinPerc));
            // Bars are reset to 0 so the delayed animation does not jump from an older value.
            interestBar.setProgress(0);
            principalBar.setProgress(0);

            // After 1.5 s the dialog closes and the bars animate. The isDestroyed check skips this
            // if the screen was destroyed in the meantime.
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    if (isDestroyed()) {
                        return;
                    }

                    progressDialog.dismiss();
                    animateProgressBars(intPerc, prinPerc);

                }
            }, 1500);

            // The rating prompt comes 4 s after a successful calculation, once the bars have
            // started animating.
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    if (isDestroyed()) {
                        return;
                    }

                    EmiUtils.showRateDialog(settings, EMICalculatorActivity.this);

                }
            }, 4000);

            onScreenExit();

        }

    }


    /**
     * All six clickable views share clickListener, which tells them apart by id. The app bar
     * listener below restyles the header as it collapses.
     */
    private void bindListeners() {
        calculateButton.setOnClickListener(clickListener);
        statisticButton.setOnClickListener(clickListener);
        resetButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        tenureHint.setOnClickListener(clickListener);
        modeContainer.setOnClickListener(clickListener);


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {


                // ratio runs from 0 when fully expanded to 1 when fully collapsed. For example, an
                // offset of -50 on a range of 200 gives 0.25.
                float ratio = ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange());

                // Full expansion restores the header image, the expanded text colours and the ad,
                // and hides the shadow.
                if (ratio == 0) {
                    toolbarImageContainer.setVisibility(View.VISIBLE);
                    headerText.setTextColor(ContextCompat.getColor(EMICalculatorActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    subheaderText.setTextColor(ContextCompat.getColor(EMICalculatorActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    downShadow.setVisibility(View.GONE);
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Past 10% collapse, the header image and the ad are hidden. At 0.25 both are
                    // gone, and the toolbar alpha below is (1 - 0.25) * 255, cast to 191.
                    if (ratio > 0.1f && toolbarImageContainer.getVisibility() == View.VISIBLE)
                        toolbarImageContainer.setVisibility(View.INVISIBLE);

                    // Collapsed colours and the shadow are set only at full collapse. Values
                    // between 0 and 1 leave the colours as they were until the bar reaches 0
                    // again.
                    if (ratio == 1) {
                        downShadow.setVisibility(View.VISIBLE);
                        headerText.setTextColor(ContextCompat.getColor(EMICalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                        subheaderText.setTextColor(ContextCompat.getColor(EMICalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                    }

                    if (adView != null) {
                        if (ratio > 0.1f) {
                            adView.setVisibility(View.GONE);
                        } else {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }

                }

                // Fade the toolbar background as the app bar collapses
                toolbar.getBackground().mutate().setAlpha((int) ((1.0f - ratio) * 255f));
            }
        });

    }

    /**
     * Flips the tenure unit and updates the limit hint, the highlighted unit label and the
     * watcher's range. The number already typed is not converted, so a 5 entered in years is read
     * as 5 months after switching.
     */
    private void toggleTenureMode() {
        Animation animation;
        if (yearMode) {
            yearMode = false;
            animation = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);

            ((AppCompatTextView) findViewById(R.id.loan_tenure_hint_dips_string)).setText(R.string.max_360_months);
            ((AppCompatTextView) findViewById(R.id.modeYears)).setTextColor(ContextCompat.getColor(EMICalculatorActivity.this, R.color.dark_gray_text_color));
            ((AppCompatTextView) findViewById(R.id.modeMonths)).setTextColor(ContextCompat.getColor(EMICalculatorActivity.this, R.color.dark_blue));
        } else {
            yearMode = true;
            animation = AnimationUtils.loadAnimation(this, R.anim.roatate_ani_clockwise);

            ((AppCompatTextView) findViewById(R.id.loan_tenure_hint_dips_string)).setText(R.string.max_30_yrs);
            ((AppCompatTextView) findViewById(R.id.modeYears)).setTextColor(ContextCompat.getColor(EMICalculatorActivity.this, R.color.dark_blue));
            ((AppCompatTextView) findViewById(R.id.modeMonths)).setTextColor(ContextCompat.getColor(EMICalculatorActivity.this, R.color.dark_gray_text_color));
        }

        // The watcher must learn the new unit so its range check matches the hint just set.
        tenureWatcher.setYearly(yearMode);
        findViewById(R.id.toggleImg).startAnimation(animation);

    }

    /**
     * Builds a plain-text summary of the last successful calculation and opens the system share
     * chooser; without a shown result it does nothing. The payment, interest and total lines reuse
     * the texts already on screen.
     */
    private void shareResult() {
        if (resultShown) {
            trackContentSelect("share_emi_result_click");
            Intent sendIntent = new Intent();
            String messageBody;
            sendIntent.setAction(Intent.ACTION_SEND);

            if (yearMode) {
                // tenure holds years here, so 1.0 gives "year" and anything above 1 gives "years".
                String year = tenure > 1 ? "years" : "year";
                messageBody = "EMI Details - \n" +
                        "\nPrincipal Loan Amount: " + numberFormat.format(principal) + " " + EmiUtils.getCurrencySymbol(settings) +
                        "\nInterest Rate: " + interestRate + " pa" +
                        "\nLoan Term: " + tenure + " " + year +
                        "\n\nMonthly Payment(EMI): " + emiText.getText().toString() +
                        "\nTotal Interest Payment: " + interestText.getText().toString() +
                        "\nTotal Payment(Principal + Interest): " + totalText.getText().toString() +
                        "\n\nCalculated by: " +
                        "com.finance.emi.calculate.paid";
            } else {

                // In month mode calculate divided tenure by 12, so it is multiplied back here. For
                // example, 1.5 years prints as 18.0 months.
                String month = tenure * 12 > 1 ? "months" : "month";
                messageBody = "EMI Details - \n" +
                        "\nPrincipal Loan Amount: " + numberFormat.format(principal) + " " + EmiUtils.getCurrencySymbol(settings) +
                        "\nInterest Rate: " + interestRate + " pa" +
                        "\nLoan Term: " + (tenure * 12) + " " + month +
                        "\n\nMonthly Payment(EMI): " + emiText.getText().toString() +
                        "\nTotal Interest Payment: " + interestText.getText().toString() +
                        "\nTotal Payment(Principal + Interest): " + totalText.getText().toString() +
                        "\n\n" +
                        "Calculated by: https://play.google.com/store/apps/details?id=" +
                        "com.finance.emi.calculate.paid";

            }

            sendIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share the result"));
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are matched by id; a click from a view with none of these ids does nothing.
            if (v.getId() == R.id.calculate) {
                calculate(true);
            } else if (v.getId() == R.id.statistic) {
                openStatistics();
            } else if (v.getId() == R.id.reset) {
                resetCalculator();
            } else if (v.getId() == R.id.share) {
                shareResult();
            } else if (v.getId() == R.id.modeYearMonthContainer) {
                toggleTenureMode();
            }
        }
    };

    /**
     * Clears all inputs and results, restores the default input borders and expands the header. It
     * also clears resultShown, which turns sharing off.
     */
    private void resetCalculator() {
        resultShown = false;
        trackContentSelect("reset_calculator");
        scrollToTop();
        emiText.setText("");
        interestText.setText("");
        totalText.setText("");
        principalInput.setText("");
        interestInput.setText("");
        tenureInput.setText("");
        principalDispText.setText("");
        interestPercentage.setText(String.valueOf(0));
        principalPercentage.setText(String.valueOf(0));
        principalBar.setProgress(0);
        interestBar.setProgress(0);
        onScreenExit();

        ((AppCompatTextView) findViewById(R.id.principal_hint_disp_string)).setText("");


        tenureInput.setBackground(ContextCompat.getDrawable(this, R.drawable.input_black_border));
        interestInput.setBackground(ContextCompat.getDrawable(this, R.drawable.input_black_border));
        principalInput.setBackground(ContextCompat.getDrawable(this, R.drawable.input_black_border));

        // Hides the keyboard 800 ms later, after the fields have been cleared.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
            }
        }, 800);



    }

    /**
     * Resets the scroll view's vertical offset to 0 and expands the app bar so the header shows
     * again.
     */
    private void scrollToTop() {
        scrollView.scrollTo(scrollView.getBottom(), 0);
        appBarLayout.setExpanded(true);
    }

    /**
     * Collapses the app bar first. After 700 ms it scrolls by the gap between the result section's
     * top and the current scroll position, measured at that later time.
     */
    private void scrollToResults() {
        scrollView.setSmoothScrollingEnabled(true);
        appBarLayout.setExpanded(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                scrollView.smoothScrollBy(0, Math.abs(resultSection.getTop() - scrollView.getScrollY()));
            }
        }, 700);
    }

    /**
     * Looks up every view used elsewhere, attaches the input watchers and shows placeholder
     * results.
     */
    private void initViews() {

        appBarLayout = findViewById(R.id.app_bar_layout);
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        toolbarImageContainer = collapsingToolbar.findViewById(R.id.toolbarImgContainer);

        downShadow = findViewById(R.id.downShadow);
        headerText = findViewById(R.id.toolbar_header_text);
        subheaderText = findViewById(R.id.toolbar_subheader_text);

        headerText.setText(getString(R.string.emi_calculator));
        subheaderText.setText(getString(R.string.emi_calculators));

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        appBarLayout = findViewById(R.id.app_bar_layout);
        principalInput = findViewById(R.id.principal);
        interestInput = findViewById(R.id.interest);
        tenureInput = findViewById(R.id.loan_tenure);

        // The principal field's watcher is tied to the label beneath it.
        principalInput.addTextChangedListener(new AmountLabelWatcher(this, principalInput, ((AppCompatTextView) findViewById(R.id.principal_hint_disp_string))));
        interestInput.addTextChangedListener(new RangeCheckWatcher(this, interestInput));

        // The tenure watcher starts in the current unit and is kept in a field so toggleTenureMode
        // can update it.
        tenureWatcher = new TenureRangeWatcher(this, tenureInput);
        tenureWatcher.setYearly(yearMode);
        tenureInput.addTextChangedListener(tenureWatcher);


        tenureHint = (AppCompatTextView) findViewById(R.id.loan_tenure_dips_string);

        scrollView = (NestedScrollView) findViewById(R.id.parentScroller);


        interestBar = (ProgressBar) findViewById(R.id.circular_interest_bar);
        // Bars range from 0 to 100 so the rounded percentages from calculate map straight onto
        // them.
        interestBar.setMax(100);

        principalBar = (ProgressBar) findViewById(R.id.circular_principal_bar);
        principalBar.setMax(100);

        resultSection = findViewById(R.id.resultSection);

        interestPercentage = (AppCompatTextView) findViewById(R.id.interest_percentage);
        principalPercentage = (AppCompatTextView) findViewById(R.id.principal_percentage);

        modeContainer = (ConstraintLayout) findViewById(R.id.modeYearMonthContainer);
        emiText = (AppCompatTextView) findViewById(R.id.emi);
        interestText = (AppCompatTextView) findViewById(R.id.tip);
        totalText = (AppCompatTextView) findViewById(R.id.tp);
        principalDispText = (AppCompatTextView) findViewById(R.id.principalDispText);
        currencyHint = (AppCompatTextView) findViewById(R.id.currencyHint);

        // Placeholder of "0 " plus the currency symbol, shown until the first calculation.
        String text = "0 " + EmiUtils.getCurrencySymbol(settings);

        emiText.setText(text);
        interestText.setText(text);
        totalText.setText(text);
        principalDispText.setText(text);
        currencyHint.setText(EmiUtils.getCurrencySymbol(settings));

        calculateButton = (Button) findViewById(R.id.calculate);
        statisticButton = (Button) findViewById(R.id.statistic);
        resetButton = (Button) findViewById(R.id.reset);
        shareButton = (Button) findViewById(R.id.share);

    }

    /**
     * Runs calculate first without scrolling. That call may clear a field that is out of range, so
     * the inputs are read again afterwards, and the method stops if any of them is now empty or no
     * number.
     */
    private void openStatistics() {
        String principal, interest, tenure;
        calculate(false);
        principal = principalInput.getText().toString();
        interest = interestInput.getText().toString();
        tenure = tenureInput.getText().toString();
        if (!(EmiUtils.isNumber(principal) && EmiUtils.isNumber(interest) && EmiUtils.isNumber(tenure))) {
            return;
        }
        // Tracking happens only once all three fields still hold numbers after calculate.
        trackContentSelect("stat_button_click");
        double p = Double.parseDouble(principalInput.getText().toString());
        double r = Double.parseDouble(interestInput.getText().toString());
        double n = Double.parseDouble(tenureInput.getText().toString());

        Bundle bundle = new Bundle();
        bundle.putDouble("P", p);
        bundle.putDouble("r", r);
        // Statistics receive the tenure in months. For example, 5 years gives n = 60, while 60
        // typed in month mode stays 60.
        if (yearMode)
            bundle.putDouble("n", (n * 12));
        else
            bundle.putDouble("n", n);
        // The payment is always computed from years, so 60 months is passed to calculateEmi as 5.
        if (yearMode)
            bundle.putDouble("emi", EmiUtils.calculateEmi(p, r, n));
        else
            bundle.putDouble("emi", EmiUtils.calculateEmi(p, r, n / 12));

        Intent intent = new Intent(this, EMIStatisticsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Replaces the default transition with a slide from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Starts one of three known screens, matched by canonical name without case. null or any other
     * class starts nothing.
     */
    public void openActivity(Class activity) {
        Intent intent = null;

        if (activity == null)
            return;

        if (activity.getCanonicalName().equalsIgnoreCase(EMICalculatorProActivity.class.getCanonicalName())) {
            intent = new Intent(this, EMICalculatorProActivity.class);
        } else if (activity.getCanonicalName().equalsIgnoreCase(CreateLoanProfileProActivity.class.getCanonicalName())) {
            intent = new Intent(this, CreateLoanProfileProActivity.class);
        } else if (activity.getCanonicalName().equalsIgnoreCase(LoanProfilesProListActivity.class.getCanonicalName())) {
            intent = new Intent(this, LoanProfilesProListActivity.class);
        }

        if (intent != null)
            startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Records the launcher onResume time to Firebase Performance before the superclass call.
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Records the launcher onStart time to Firebase Performance before the superclass call.
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorActivity");
        super.onStart();
    }
}
