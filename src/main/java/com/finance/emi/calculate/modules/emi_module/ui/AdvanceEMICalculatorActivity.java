/*
 * Screen for a loan instalment calculator that takes principal, yearly interest rate, tenure and
 * optional fees, and computes the monthly payment paid either in advance or in arrears. Button
 * clicks arrive in onClick and go to calculate, statistics, reset, share or the year/month toggle.
 * calculateEmi checks the inputs, stores them in fields (tenure in years), fills the result texts
 * and animates two circular bars. shareResult and openStatistics then read that shared state.
 * resultReady, yearMode and inAdvance carry state between the handlers, so share only works after
 * a calculation that passed its checks.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.finance.emi.calculate.financial.calculator.watcher.AmountLabelWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.RangeCheckWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.TenureRangeWatcher;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class AdvanceEMICalculatorActivity extends BaseCalculatorActivity implements View.OnClickListener {
    private Button resetButton;
    private AppCompatTextView principalDisplayText;
    private AppCompatTextView emiText;
    private AppCompatTextView totalInterestText;
    private AppCompatTextView totalPaymentText;
    private AppCompatTextView tenureHintText;
    private AppCompatTextView currencyHintText;
    private AppCompatTextView currencyHintLabel;
    /**
     * yearMode says whether the tenure field is read as years (true) or months. resultReady is set
     * only by a calculation that passed every check, and it gates shareResult.
     */
    private boolean yearMode = true, resultReady = false;
    private ProgressBar principalProgressBar, interestProgressBar;
    private AppCompatTextView principalPercentText, interestPercentText;
    private NestedScrollView scrollView;
    private ConstraintLayout modeContainer;
    private Button shareButton;
    /**
     * Filled by calculateEmi. From then on tenure holds years even when the field was typed in
     * months, and fees holds 0 when the fees field was empty or did not parse.
     */
    private double principalAmount, interestRate, tenure, fees;
    private RadioGroup payModeGroup;
    /**
     * Shared by every result text. onCreate limits it to one fraction digit.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Chosen by the pay-mode radio group and starts as arrears. It picks the formula in
     * calculateEmi and openStatistics, and is passed on to the statistics screen.
     */
    private boolean inAdvance = false;
    /**
     * Kept as a field so toggleTenureMode can switch its range check between years and months.
     */
    private TenureRangeWatcher tenureWatcher;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private ConstraintLayout toolbarImageContainer;
    private AppCompatTextView toolbarHeaderText;
    private AppCompatTextView toolbarSubheaderText;
    private View downShadow;
    private View resultSection;
    private EditText principalInput;
    private EditText interestInput;
    private EditText tenureInput;
    private EditText feesInput;
    private Button calculateButton;
    private Button statisticButton;

    KeyValueDatabase currencyConfig;
    /**
     * Maps the two radio buttons onto inAdvance. Any other checked id leaves the flag as it is.
     */
    private RadioGroup.OnCheckedChangeListener payModeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.emiInAdvance) {
                inAdvance = true;
                return;
            }
            if (checkedId == R.id.emiInArrears) {
                inAdvance = false;
                return;
            }
        }
    };

    /**
     * Runs both bars from 0 up to their percentage over two seconds with a decelerating curve.
     * Both start together, so they fill side by side.
     */
    private void animateProgress(int interestPercent, int principalPercent) {
        ObjectAnimator animation = ObjectAnimator.ofInt(interestProgressBar, "progress", 0, interestPercent );

        animation.setDuration(2000);
        animation.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animation2 = ObjectAnimator.ofInt(principalProgressBar, "progress", 0, principalPercent);
        animation2.setDuration(2000);
        animation2.setInterpolator(new DecelerateInterpolator());

        animation.start();
        animation2.start();
    }

    /**
     * Checks the fields, stores the parsed values in the shared fields, shows the payment, the
     * total, the interest and the principal with the currency symbol, and schedules the dialog,
     * the scroll and the bar animation. On any rejected input it clears the results and sets
     * resultReady to false.
     */
    private void calculateEmi(View v) {
        // Text that is no number, such as a lone ".", is asked for like an empty field.
        if (!EmiUtils.isNumber(principalInput.getText().toString())
                || !EmiUtils.isNumber(interestInput.getText().toString())
                || !EmiUtils.isNumber(tenureInput.getText().toString())) {
            resultReady = false;
            showErrorToast(getString(R.string.please_enter_mandatory_fields));
            emiText.setText("");
            totalInterestText.setText("");
            totalPaymentText.setText("");
            principalDisplayText.setText("");
            interestPercentText.setText("0%");
            principalPercentText.setText("0%");
            principalProgressBar.setProgress(0);
            interestProgressBar.setProgress(0);
            return;
        }

        // Safe to parse here because all three strings passed EmiUtils.isNumber above.
        principalAmount = Double.parseDouble(principalInput.getText().toString());
        interestRate = Double.parseDouble(interestInput.getText().toString());
        tenure = Double.parseDouble(tenureInput.getText().toString());

        // Fees that do not parse, such as a lone ".", count as 0 like empty fees.
        fees = EmiUtils.parseOr(feesInput.getText().toString(), 0);

        // Tenure is kept in years from here on
        if (!yearMode)
            tenure = tenure / 12.0;


        // The limits apply after the month conversion. 360 months gives exactly 30 years and
        // passes, while 361 months gives about 30.08 and fails.
        if (tenure > 30 || tenure == 0) {

            resultReady = false;
            showErrorToast(tenure > 30 ? getString(R.string.please_enter_tenure_upto_30_yrs)
                    : tenure == 0 ? getString(R.string.please_enter_tenure_greate_than_0) : null);
            tenureInput.setText("");
            emiText.setText("");
            totalInterestText.setText("");
            totalPaymentText.setText("");
            principalDisplayText.setText("");
            interestPercentText.setText("0%");
            principalPercentText.setText("0%");
            principalProgressBar.setProgress(0);
            interestProgressBar.setProgress(0);
        }
        // Runs even when the tenure check above has already failed, so both toasts may show and
        // both fields may be cleared in one click.
        if (interestRate > 50 || interestRate == 0) {
            resultReady = false;
            showErrorToast(interestRate > 50 ? getString(R.string.please_enter_interest_rate_upto_50)
                    : interestRate == 0 ? getString(R.string.please_enter_interest_rate_greater_than_0) : null);
            interestInput.setText("");
            emiText.setText("");
            totalInterestText.setText("");
            totalPaymentText.setText("");
            principalDisplayText.setText("");
            interestPercentText.setText("0%");
            principalPercentText.setText("0%");
            principalProgressBar.setProgress(0);
            interestProgressBar.setProgress(0);
        }

        // One combined exit after both checks, so each bad field gets its own toast and reset
        // before the method stops.
        if (tenure > 30 || tenure == 0 || interestRate > 50 || interestRate == 0)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);

        trackContentSelect("calculate_advance_emi_success");
        resultReady = true;

        // ProgressDialog.show already shows the dialog, and it is indeterminate. The first delayed
        // task dismisses it after one second and then scrolls to the results.
        final ProgressDialog ringProgressDialog = ProgressDialog.show(AdvanceEMICalculatorActivity.this, "", "Calculating...", true);
        ringProgressDialog.show();
        // The scroll waits for the dialog to close. scrollToResult adds its own 700 ms delay on
        // top of this one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ringProgressDialog.dismiss();
                scrollToResult();

            }
        }, 1000);

        // Advance mode uses calculateAdvanceEmi and arrears mode uses calculateEmi. Both take
        // tenure in years.
        double emi = inAdvance ?
                EmiUtils.calculateAdvanceEmi(principalAmount, interestRate, tenure)
                : EmiUtils.calculateEmi(principalAmount, interestRate, tenure);

        // Example: with one fraction digit, a payment of 1234.56 is shown as "1,234.6" in an
        // English locale, followed by the currency symbol.
        emiText.setText(numberFormat.format(emi) + " " + EmiUtils.getCurrencySymbol(currencyConfig));
        // The total is the payment times the number of months, plus fees. For example, a payment
        // of 1000 over 10 years with 500 in fees gives 1000 × 120 + 500 = 120500.
        double tp = (emi * tenure * 12) + fees;
        totalPaymentText.setText(numberFormat.format(tp) + " " + EmiUtils.getCurrencySymbol(currencyConfig));
        // Fees are taken back out, so only interest remains. With principal 100000 in the example
        // above, 120500 − 100000 − 500 = 20000.
        double ip = tp - principalAmount - fees;
        totalInterestText.setText(numberFormat.format(ip) + " " + EmiUtils.getCurrencySymbol(currencyConfig));
        principalDisplayText.setText(numberFormat.format(principalAmount) + " " + EmiUtils.getCurrencySymbol(currencyConfig));

        // The shares are taken of the total, fees included, so with fees they may not add up to
        // 100. Example: 20000 / 120500 gives 16.6, which rounds to 17, and 100000 / 120500 gives
        // 83.0, which rounds to 83.
        int interestPercent = (int) Math.round((ip / tp) * 100);
        int principalPercent = (int) Math.round((principalAmount / tp) * 100);

        interestPercentText.setText(String.valueOf(interestPercent));
        principalPercentText.setText(String.valueOf(principalPercent));

        // The bars drop to zero at once, and the animation starts 1.5 s later, after the dialog
        // has closed.
        interestProgressBar.setProgress(0);
        principalProgressBar.setProgress(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ringProgressDialog.dismiss();
                animateProgress(interestPercent, principalPercent);

            }
        }, 1500);
        onScreenExit();


    }

    /**
     * Runs a full calculation first so the result area matches, then reads the fields again.
     * calculateEmi empties an out-of-range tenure or interest field, so the number check here then
     * fails and no statistics screen opens.
     */
    private void openStatistics(View v) {
        calculateEmi(calculateButton);

        String principal = principalInput.getText().toString();
        String interest = interestInput.getText().toString();
        String term = tenureInput.getText().toString();

        if (!EmiUtils.isNumber(principal) || !EmiUtils.isNumber(interest) || !EmiUtils.isNumber(term)) {
            return;

        } else {
            trackContentSelect("stat_advance_button_click");
            double P = Double.parseDouble(principalInput.getText().toString());

            double r = Double.parseDouble(interestInput.getText().toString());

            double n = Double.parseDouble(tenureInput.getText().toString());
            double emi;

            Bundle bundle = new Bundle();
            bundle.putDouble("P", P);
            bundle.putDouble("r", r);
            // The statistics screen always receives the term in months. For example, 5 typed in
            // year mode is sent as 60.
            if(yearMode)
            bundle.putDouble("n", n * 12);
            else
                bundle.putDouble("n", n );


            // The formulas take years, so a month entry is divided by 12 here. The work is done on
            // local values and does not rely on the converted field from calculateEmi.
            if (inAdvance)
                emi = yearMode ? EmiUtils.calculateAdvanceEmi(P, r, n) : EmiUtils.calculateAdvanceEmi(P, r, n / 12);
            else
                emi = yearMode ? EmiUtils.calculateEmi(P, r, n) : EmiUtils.calculateEmi(P, r, n / 12);
            bundle.putDouble("emi", emi);

            Intent intent;
            intent = new Intent(this, EMIStatisticsActivity.class);
            // The pay mode goes as a separate extra next to the bundle of P, r, n and emi.
            intent.putExtra("isAdvanceEMI",inAdvance);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

    }

    /**
     * Sends a plain-text summary through the system chooser. The payment, interest and total come
     * straight from the result texts, so they match what is on screen.
     */
    private void shareResult(View v) {
        if (!resultReady) {
            return;
        } else {
            trackContentSelect("share_emi_result_click_advance");
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);

            String t;
            // The tenure field holds years, so month mode multiplies by 12 to give back the typed
            // count. For example, 18 months is stored as 1.5 and shown as "18.0 months".
            if (!yearMode) {
                t = tenure * 12 > 1 ? "months" : "month";
                share.putExtra(Intent.EXTRA_TEXT, "EMI Details - \n\n" +
                        "Principal Loan Amount: " + String.valueOf(numberFormat.format(principalAmount)) + " " + EmiUtils.getCurrencySymbol(currencyConfig) +
                        "\nInterest Rate: " + String.valueOf(interestRate) + " pa" +
                        "\nLoan Term: " + String.valueOf(tenure * 12) + " " + t +
                        "\nFees & Charges: " + String.valueOf(fees) +
                        "\n\n" + "Monthly Payment(EMI): " + emiText.getText().toString() +
                        "\nTotal Interest Payment: " + totalInterestText.getText().toString() +
                        "\nTotal Payment(Principal + Interest+ Fees): " + totalPaymentText.getText().toString() +
                        "\n\nCalculated by: https://play.google.com/store/apps/details?id="+
                         "com.finance.emi.calculate.paid");
            } else {
                // The value goes through String.valueOf on a double, so 5 years reads as "5.0
                // years". Only values above 1 take the plural.
                t = tenure > 1 ? "years" : "year";
                share.putExtra(Intent.EXTRA_TEXT, "EMI Details - \n\n" +
                        "Principal Loan Amount: " + String.valueOf(numberFormat.format(principalAmount))+ " " + EmiUtils.getCurrencySymbol(currencyConfig) +
                        "\nInterest Rate: " + String.valueOf(interestRate) + " pa" +
                        "\nLoan Term: " + String.valueOf(tenure) + " " + t +
                        "\nFees & Charges: " + String.valueOf(fees) +
                        "\n\n" + "Monthly Payment(EMI): " + emiText.getText().toString() +
                        "\nTotal Interest Payment: " + totalInterestText.getText().toString() +
                        "\nTotal Payment(Principal + Interest + Fees): " + totalPaymentText.getText().toString() +
                        "\n\nCalculated by: https://play.google.com/store/apps/details?id="+
                        "com.finance.emi.calculate.paid");
            }


            share.setType("text/plain");
            startActivity(Intent.createChooser(share, getString(R.string.share_the_result)));
        }

    }

    /**
     * Collapses the app bar first, then scrolls after 700 ms so the scroll distance is measured
     * once the collapse has moved the content.
     */
    private void scrollToResult() {
        scrollView.setSmoothScrollingEnabled(true);
        appBarLayout.setExpanded(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The distance is the gap between the result section's top and the current scroll
                // position. It is taken as an absolute value, so the view only ever scrolls
                // downward.
                scrollView.smoothScrollBy(0, Math.abs(resultSection.getTop() - scrollView.getScrollY()));
            }
        }, 700);
    }

    /**
     * Flips between years and months, updates the maximum hint and which mode label is
     * highlighted, and plays one of two rotations on the toggle icon. A value already typed is not
     * converted. It is read in the new unit at the next calculation.
     */
    private void toggleTenureMode() {
        Animation rotation;
        if (yearMode) {
            yearMode = false;
            rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);
            ((TextView) findViewById(R.id.loan_tenure_hint_dips_string)).setText(" " + getString(R.string.max_360_months));
            ((TextView) findViewById(R.id.modeYears)).setTextColor(getResources().getColor(R.color.dark_gray_text_color));
            ((TextView) findViewById(R.id.modeMonths)).setTextColor(ContextCompat.getColor(this, R.color.dark_blue));

        } else {
            yearMode = true;
            rotation = AnimationUtils.loadAnimation(this, R.anim.roatate_ani_clockwise);
            ((TextView) findViewById(R.id.loan_tenure_hint_dips_string)).setText(" " + getString(R.string.max_30_yr));
            ((TextView) findViewById(R.id.modeYears)).setTextColor(ContextCompat.getColor(this, R.color.dark_blue));
            ((TextView) findViewById(R.id.modeMonths)).setTextColor(getResources().getColor(R.color.dark_gray_text_color));
        }
        // Keeps the tenure watcher's range check in step with the unit now shown.
        tenureWatcher.setYearly(yearMode);
        findViewById(R.id.toggleImg).startAnimation(rotation);
    }

    private void scrollToBottom() {
        scrollView.scrollTo(scrollView.getBottom(), 0);
    }

    public void setCurrencyHintText(AppCompatTextView currencyHintText) {
        this.currencyHintText = currencyHintText;
    }

    /**
     * Hides the keyboard at once, then after half a second clears every input and result, turns
     * off sharing, and restores the plain border on the three required fields.
     */
    public void resetCalculator() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resultReady = false;
                trackContentSelect("reset_calculator_advance");
                scrollToBottom();
                emiText.setText("");
                totalInterestText.setText("");
                totalPaymentText.setText("");
                principalInput.setText("");
                interestInput.setText("");
                tenureInput.setText("");
                principalDisplayText.setText("");
                feesInput.setText("");
                interestPercentText.setText("0%");
                principalPercentText.setText("0%");
                principalProgressBar.setProgress(0);
                interestProgressBar.setProgress(0);
                onScreenExit();

                ((TextView) findViewById(R.id.principal_hint_disp_string)).setText("");
                // Resets the input borders, which the text watchers may have changed while the
                // user typed.
                tenureInput.setBackground(ContextCompat.getDrawable(AdvanceEMICalculatorActivity.this, R.drawable.input_black_border));
                interestInput.setBackground(ContextCompat.getDrawable(AdvanceEMICalculatorActivity.this, R.drawable.input_black_border));
                principalInput.setBackground(ContextCompat.getDrawable(AdvanceEMICalculatorActivity.this, R.drawable.input_black_border));


            }
        }, 500);

    }


    /**
     * One listener serves all clickable views, and the view id picks the handler. Ids with no
     * branch are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.calculate) {
            calculateEmi(v);
        } else if (v.getId() == R.id.statistic) {
            openStatistics(v);
        } else if (v.getId() == R.id.reset) {
            resetCalculator();
        } else if (v.getId() == R.id.share) {
            shareResult(v);
        } else if (v.getId() == R.id.modeYearMonthContainer) {
            toggleTenureMode();
        }

    }

    /**
     * Looks up every view, attaches the text watchers and click listeners, and fills the result
     * texts with zero amounts. It also sets up the app-bar listener that fades the toolbar as the
     * header collapses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.advanced_emi_calculator_container);
        super.onCreate(savedInstanceState);
        principalInput = (EditText) findViewById(R.id.principal);
        interestInput = (EditText) findViewById(R.id.interest);
        tenureInput = (EditText) findViewById(R.id.loan_tenure);
        feesInput = (EditText) findViewById(R.id.feesNcharges);
        // Each watcher is given its own field. The principal watcher also gets the hint label that
        // resetCalculator later clears.
        principalInput.addTextChangedListener(new AmountLabelWatcher(this, principalInput, (TextView) findViewById(R.id.principal_hint_disp_string)));
        interestInput.addTextChangedListener(new RangeCheckWatcher(this, interestInput));
        tenureWatcher = new TenureRangeWatcher(this, tenureInput);
        tenureWatcher.setYearly(yearMode);
        tenureInput.addTextChangedListener(tenureWatcher);
        payModeGroup = findViewById(R.id.emiPayMode);
        payModeGroup.setOnCheckedChangeListener(payModeListener);
        tenureHintText = (AppCompatTextView) findViewById(R.id.loan_tenure_dips_string);
        scrollView = (NestedScrollView) findViewById(R.id.parentScroller);
        principalProgressBar = (ProgressBar) findViewById(R.id.circular_principal_bar);
        interestProgressBar = (ProgressBar) findViewById(R.id.circular_interest_bar);
        principalPercentText = (AppCompatTextView) findViewById(R.id.principal_percentage);
        interestPercentText = (AppCompatTextView) findViewById(R.id.interest_percentage);
        interestProgressBar.setPressed(false);
        principalProgressBar.setPressed(false);
        modeContainer = (ConstraintLayout) findViewById(R.id.modeYearMonthContainer);
        emiText = (AppCompatTextView) findViewById(R.id.emi);
        totalInterestText = (AppCompatTextView) findViewById(R.id.tip);
        totalPaymentText = (AppCompatTextView) findViewById(R.id.tp);
        principalDisplayText = (AppCompatTextView) findViewById(R.id.principalDispText);
        currencyHintText = (AppCompatTextView) findViewById(R.id.currencyHint);
        currencyHintLabel = (AppCompatTextView) findViewById(R.id.currHint);
        // Before any calculation the results show zero followed by the currency symbol from the
        // stored currency setting.
        String str =  "0 " + EmiUtils.getCurrencySymbol(currencyConfig);
        emiText.setText(str);
        totalInterestText.setText(str);
        totalPaymentText.setText(str);
        principalDisplayText.setText(str);
        currencyHintText.setText(EmiUtils.getCurrencySymbol(currencyConfig));
        currencyHintLabel.setText(EmiUtils.getCurrencySymbol(currencyConfig));
        calculateButton = (Button) findViewById(R.id.calculate);
        statisticButton = (Button) findViewById(R.id.statistic);
        resetButton = findViewById(R.id.reset);
        shareButton = findViewById(R.id.share);
        appBarLayout = findViewById(R.id.app_bar_layout);
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        toolbarImageContainer = collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);
        toolbarHeaderText = findViewById(R.id.toolbar_header_text);
        toolbarSubheaderText = findViewById(R.id.toolbar_subheader_text);

        calculateButton.setOnClickListener(this);
        statisticButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        tenureHintText.setOnClickListener(this);
        modeContainer.setOnClickListener(this);
        toolbarHeaderText.setText(getString(R.string.menu_emi_in_advance_arrears));
        toolbarSubheaderText.setText(getString(R.string.emi_calculators));
        resultSection = findViewById(R.id.resultSection);

        setCurrencyHintText(currencyHintText);
        // One fraction digit applies to every amount shown, and to the principal in the share
        // text.
        numberFormat.setMaximumFractionDigits(1);
        if (EmiUtils.isRupeeCurrency(currencyConfig)){
            numberFormat.setCurrency(Currency.getInstance(new Locale("en", "IN")));
        }



        // Syncs the header with how far the app bar has collapsed. The image, the text colours,
        // the shadow and the ad view change at set points, while the toolbar alpha follows the
        // scroll smoothly.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Gives 0 when fully expanded and 1 when fully collapsed. Example: an offset of
                // −50 with a scroll range of 200 gives 0.25.
                float scale = (float) Math.abs(offset) / (float) appBarLayout.getTotalScrollRange();
                if (scale == 0) {
                    toolbarImageContainer.setVisibility(View.VISIBLE);
                    toolbarHeaderText.setTextColor(ContextCompat.getColor(AdvanceEMICalculatorActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    toolbarSubheaderText.setTextColor(ContextCompat.getColor(AdvanceEMICalculatorActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    downShadow.setVisibility(View.GONE);
                    if (adView!=null)
                    adView.setVisibility(View.VISIBLE);
                } else {
                    // Beyond a tenth of the way collapsed, the header image is hidden. It comes
                    // back only when the bar is fully expanded again.
                    if (scale > .1f && toolbarImageContainer.getVisibility() == View.VISIBLE) {
                        toolbarImageContainer.setVisibility(View.INVISIBLE);
                    }
                    if (scale == 1) {
                        downShadow.setVisibility(View.VISIBLE);
                        toolbarHeaderText.setTextColor(ContextCompat.getColor(AdvanceEMICalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                        toolbarSubheaderText.setTextColor(ContextCompat.getColor(AdvanceEMICalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                    }
                    if(adView!=null){
                        if(scale > .1f){
                            adView.setVisibility(View.GONE);
                        }else{
                            adView.setVisibility(View.VISIBLE);
                        }

                    }

                }
                // mutate gives the toolbar its own copy of the background state, so the alpha does
                // not spread to other users of the same drawable. With scale 0.25, the alpha is (1
                // − 0.25) × 255 = 191.
                toolbar.getBackground().mutate().setAlpha((int) ((1f - scale) * 255));
            }
        });
        onScreenEnter();

    }

    /**
     * The toolbar's home arrow acts like the back key. Every other menu item is left unhandled, so
     * it returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
}
