/*
 * Estimates how large a home loan a user can afford from monthly income, other EMIs, interest rate
 * and tenure, and shows that amount with the affordable monthly EMI. The calculate, reset and
 * year/month toggle views all send clicks to the one onClick, which dispatches by view id.
 * calculateEligibility validates the inputs, picks an income-based EMI percentage from
 * getEmiRatio, and scales the EMI of a 100000 loan up to the affordable EMI. yearMode is shared
 * state: toggleTenureMode flips it and passes it to the tenure watcher, and calculateEligibility
 * reads it at calculation time to turn months into years. An app bar offset listener fades the
 * toolbar and hides or shows the header image, shadow and ad as the bar collapses.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class HomeLoanEligibilityActivity extends BaseCalculatorActivity implements View.OnClickListener {
    /**
     * Created with the default locale and limited to one fraction digit in onCreate, so 2.56 is
     * shown as 2.6. It formats both result values.
     */
    NumberFormat numberFormat = NumberFormat.getInstance();
    KeyValueDatabase appSettings;
    /**
     * Starts in years, which matches the setYearly call in onCreate. The number already in the
     * tenure field is never converted on a toggle, so 24 typed as years is read as 24 months after
     * switching.
     */
    private boolean yearMode = true;
    /**
     * Scratch values for the latest calculation, overwritten on each valid calculate click.
     */
    private double monthlyIncome, otherEmiSum, interestRate, tenureValue, eligibleLoanAmount;
    private EditText principalInput, otherEmiInput, interestInput, tenureInput;
    private TenureRangeWatcher tenureModeWatcher;
    private AppCompatTextView currencyHintIncome, currencyHintExpense;
    private AppCompatTextView loanAmountEligibleText, emiText;
    private AppCompatTextView toolbarHeaderText, toolbarSubheaderText;
    private ConstraintLayout modeYearMonthContainer;
    private NestedScrollView scrollContainer;
    private ConstraintLayout toolbarImageContainer;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private View downShadow, resultSection;
    private AppBarLayout appBarLayout;
    private Button calculateButton, resetButton;

    // percentage of the monthly income that may go to EMIs, 0 when the income is too low
    private int getEmiRatio(double monthlyIncome) {
        // The bands are half-open, so 9999.99 gives 45, 10000 gives 50, 35000 gives 60, and
        // anything under 8000 (including negatives) gives 0.
        int ret = 0;
        if (monthlyIncome >= 8000 && monthlyIncome < 10000) {
            ret = 45;
        } else if (monthlyIncome >= 10000 && monthlyIncome < 20000) {
            ret = 50;
        } else if (monthlyIncome >= 20000 && monthlyIncome < 35000) {
            ret = 55;
        } else if (monthlyIncome >= 35000) {
            ret = 60;
        }
        return ret;
    }

    private void calculateEligibility(View v) {
        // Holds only the missing-field and low-income messages, which are shown once at the end.
        // Tenure and rate errors are toasted straight away.
        String emiErrorMsg = null;
        // Text that is no number, such as a lone ".", is asked for like an empty field.
        if (!EmiUtils.isNumber(principalInput.getText().toString()) || !EmiUtils.isNumber(interestInput.getText().toString()) || !EmiUtils.isNumber(tenureInput.getText().toString())) {
            emiText.setText("");
            loanAmountEligibleText.setText("");
            emiErrorMsg = getString(R.string.please_enter_mandatory_fields);
        } else {
            monthlyIncome = Double.parseDouble(principalInput.getText().toString());
            interestRate = Double.parseDouble(interestInput.getText().toString());
            tenureValue = Double.parseDouble(tenureInput.getText().toString());
            // Other EMIs that do not parse, such as a lone ".", count as 0 like an empty field.
            otherEmiSum = EmiUtils.parseOr(otherEmiInput.getText().toString(), 0);
            if (!yearMode) {
                // Month input becomes fractional years: 240 months gives 20, 360 gives 30
                // (allowed), and 361 gives about 30.08, which is rejected.
                tenureValue = tenureValue / 12;
            }
            // The tenure and rate checks run one after the other, so both errors can be toasted in
            // one click, and each clears only its own field.
            if (tenureValue > 30 || tenureValue == 0) {
                String tenureErrorMsg = null;
                if (tenureValue > 30) {
                    tenureErrorMsg = getString(R.string.please_enter_tenure_upto_30_yrs);
                } else if (tenureValue == 0) {
                    tenureErrorMsg = getString(R.string.please_enter_tenure_greate_than_0);
                }
                showErrorToast(tenureErrorMsg);
                tenureInput.setText("");
                emiText.setText("");
            }
            if (interestRate > 50 || interestRate == 0) {
                String rateErrorMsg = null;
                if (interestRate > 50) {
                    rateErrorMsg = getString(R.string.please_enter_interest_rate_upto_50);
                } else if (interestRate == 0) {
                    rateErrorMsg = getString(R.string.please_enter_interest_rate_greater_than_0);
                }
                showErrorToast(rateErrorMsg);
                interestInput.setText("");
                emiText.setText("");
            }
            // The same limits are checked again here, so the calculation runs only when both
            // values passed.
            if ((tenureValue <= 30 && tenureValue != 0) && (interestRate <= 50 && interestRate != 0)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(scrollContainer.getWindowToken(), 0);
                // The dialog is only cosmetic. The calculation below runs synchronously, and the
                // dialog is dismissed 1000 ms later whatever happens.
                final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.calculating), true);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }

                }, 1000);
                int inputEmiRatio = getEmiRatio(monthlyIncome);
                if (inputEmiRatio != 0) {
                    // EMI of a loan of 100000, used to scale the affordable EMI to a loan amount
                    double emiFor100k = EmiUtils.calculateEmi(100000d, interestRate, tenureValue);
                    // Worked example: an income of 40000 gets ratio 60, giving 24000, and other
                    // EMIs of 4000 leave 20000 a month for the new loan.
                    double totalAmountEligibleForEmi = ((monthlyIncome * inputEmiRatio) / 100) - otherEmiSum;
                    if (totalAmountEligibleForEmi > 0) {
                        // Scaled linearly: if the EMI for 100000 were 1000, then 20000 / 1000 ×
                        // 100000 gives an eligible loan of 2000000.
                        eligibleLoanAmount = 100000d * (totalAmountEligibleForEmi / emiFor100k);
                        loanAmountEligibleText.setText(numberFormat.format(eligibleLoanAmount) + " " + EmiUtils.getCurrencySymbol(appSettings));
                        // This recomputes the same affordable EMI as totalAmountEligibleForEmi.
                        emiText.setText(numberFormat.format(((monthlyIncome * inputEmiRatio) / 100) - otherEmiSum) + " " + EmiUtils.getCurrencySymbol(appSettings));
                        scrollToResults();
                    } else {
                        // Uses the same 1000 ms delay as the dialog's dismissal, so the toast and
                        // the clearing of the results happen about when the dialog closes. An
                        // affordable EMI of exactly 0 takes this path too.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showErrorToast(getString(R.string.not_enough_saving_for_loan));
                                loanAmountEligibleText.setText("");
                                emiText.setText("");
                            }

                        }, 1000);
                    }
                } else {
                    // Reached when income is under 8000. The progress dialog has still been shown
                    // in this case.
                    emiErrorMsg = getString(R.string.monthly_income_should_be_greater_thane_8000);
                }
            }
        }
        if (emiErrorMsg != null) {
            showErrorToast(emiErrorMsg);
        }
    }

    private void toggleTenureMode() {
        Animation animMode;
        if (yearMode) {
            yearMode = false;
            animMode = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);
            ((TextView) findViewById(R.id.loan_tenure_hint_dips_string)).setText(" " + getString(R.string.max_360_months));
            ((TextView) findViewById(R.id.modeYears)).setTextColor(ContextCompat.getColor(this, R.color.dark_gray_text_color));
            ((TextView) findViewById(R.id.modeMonths)).setTextColor(ContextCompat.getColor(this, R.color.dark_blue));
        } else {
            yearMode = true;
            animMode = AnimationUtils.loadAnimation(this, R.anim.roatate_ani_clockwise);
            ((TextView) findViewById(R.id.loan_tenure_hint_dips_string)).setText(" " + getString(R.string.max_30_yrs));
            ((TextView) findViewById(R.id.modeYears)).setTextColor(ContextCompat.getColor(this, R.color.dark_blue));
            ((TextView) findViewById(R.id.modeMonths)).setTextColor(ContextCompat.getColor(this, R.color.dark_gray_text_color));
        }
        // The watcher is told the unit the field now holds, and the hint text and label colours
        // are updated to match.
        tenureModeWatcher.setYearly(yearMode);
        // Each direction loads its own rotation resource for the toggle icon.
        findViewById(R.id.toggleImg).startAnimation(animMode);
    }

    private void resetCalculator() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(scrollContainer.getWindowToken(), 0);
        // The 500 ms delay lets the keyboard hide before the fields are cleared and the layout
        // changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                trackContentSelect("reset_calculator_home_loan_eligibility");
                appBarLayout.setExpanded(true);
                scrollToBottom();
                principalInput.setText("");
                otherEmiInput.setText("");
                interestInput.setText("");
                tenureInput.setText("");
                emiText.setText("");
                loanAmountEligibleText.setText("");
                // Unlike calculate, reset also clears the amount hint labels filled by the two
                // AmountLabelWatchers, and it restores the default border on all four inputs.
                onScreenExit();
                ((TextView) findViewById(R.id.monthly_income_hint_disp_string)).setText("");
                ((TextView) findViewById(R.id.currency_hint_disp_string)).setText("");
                principalInput.setBackground(ContextCompat.getDrawable(HomeLoanEligibilityActivity.this, R.drawable.input_black_border));
                interestInput.setBackground(ContextCompat.getDrawable(HomeLoanEligibilityActivity.this, R.drawable.input_black_border));
                otherEmiInput.setBackground(ContextCompat.getDrawable(HomeLoanEligibilityActivity.this, R.drawable.input_black_border));
                tenureInput.setBackground(ContextCompat.getDrawable(HomeLoanEligibilityActivity.this, R.drawable.input_black_border));
            }

        }, 500);
    }

    private void scrollToResults() {
        scrollContainer.setSmoothScrollingEnabled(true);
        // Collapsing the app bar first moves the content up. The 700 ms delay lets that settle
        // before the scroll distance is measured.
        appBarLayout.setExpanded(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls by the gap between the top of the result section and the current scroll
                // position. Math.abs makes the scroll always move down, even when the result
                // section is above the current position.
                scrollContainer.smoothScrollBy(0, Math.abs(resultSection.getTop() - scrollContainer.getScrollY()));
            }

        }, 700);
    }

    private void scrollToBottom() {
        scrollContainer.scrollTo(scrollContainer.getBottom(), 0);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id are ignored.
        if (v.getId() == R.id.calculate) {
            calculateEligibility(v);
        } else if (v.getId() == R.id.reset) {
            resetCalculator();
        } else if (v.getId() == R.id.modeYearMonthContainer) {
            toggleTenureMode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports its time to the Firebase Performance app-start trace
        // under this class's full name before calling super.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.emi_module.ui.HomeLoanEligibilityActivity");
        setContentView(R.layout.loan_eligibility_container);
        super.onCreate(savedInstanceState);
        scrollContainer = findViewById(R.id.parentScroller);
        currencyHintIncome = findViewById(R.id.currencyHintIncome);
        currencyHintExpense = findViewById(R.id.currencyHintExpense);
        principalInput = findViewById(R.id.principal);
        otherEmiInput = findViewById(R.id.otherEMIsum);
        interestInput = findViewById(R.id.interest);
        tenureInput = findViewById(R.id.loan_tenure);
        appBarLayout = findViewById(R.id.app_bar_layout);
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        toolbarImageContainer = collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);
        toolbarHeaderText = findViewById(R.id.toolbar_header_text);
        toolbarSubheaderText = findViewById(R.id.toolbar_subheader_text);
        toolbarHeaderText.setText(getString(R.string.menu_home_loan_eligibility));
        toolbarSubheaderText.setText(getString(R.string.loan));
        // The two amount fields each get a watcher tied to their own hint label below the field,
        // and the hint views are found by id inside the call.
        principalInput.addTextChangedListener(new AmountLabelWatcher(this, principalInput, (TextView) findViewById(R.id.monthly_income_hint_disp_string)));
        otherEmiInput.addTextChangedListener(new AmountLabelWatcher(this, otherEmiInput, (TextView) findViewById(R.id.currency_hint_disp_string)));
        interestInput.addTextChangedListener(new RangeCheckWatcher(this, interestInput));
        // Kept in a field so toggleTenureMode can change its unit later.
        tenureModeWatcher = new TenureRangeWatcher(this, tenureInput);
        tenureModeWatcher.setYearly(yearMode);
        tenureInput.addTextChangedListener(tenureModeWatcher);
        loanAmountEligibleText = findViewById(R.id.loanAmountEligible);
        emiText = findViewById(R.id.emi);
        // Both results start as 0 followed by the currency symbol, which is read from appSettings
        // through EmiUtils.
        String outputInitText = "0 " + EmiUtils.getCurrencySymbol(appSettings);
        loanAmountEligibleText.setText(outputInitText);
        emiText.setText(outputInitText);
        currencyHintIncome.setText(EmiUtils.getCurrencySymbol(appSettings));
        currencyHintExpense.setText(EmiUtils.getCurrencySymbol(appSettings));
        calculateButton = findViewById(R.id.calculate);
        resetButton = findViewById(R.id.reset);
        modeYearMonthContainer = findViewById(R.id.modeYearMonthContainer);
        resultSection = findViewById(R.id.resultSection);
        calculateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        modeYearMonthContainer.setOnClickListener(this);
        numberFormat.setMaximumFractionDigits(1);
        // For rupee users the formatter's currency is set to the Indian one.
        if (EmiUtils.isRupeeCurrency(appSettings)) {
            numberFormat.setCurrency(Currency.getInstance(new Locale("en", "IN")));
        }
        // app bar resize listener
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 0 means fully expanded and 1 fully collapsed. With a scroll range of 300 and an
                // offset of -150, this gives 0.5, so the image and ad are hidden and the toolbar
                // alpha is (1 − 0.5) × 255 = 127.
                float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                if (percentage == 0.0F) {
                    toolbarImageContainer.setVisibility(View.VISIBLE);
                    toolbarHeaderText.setTextColor((ContextCompat.getColor(HomeLoanEligibilityActivity.this, R.color.app_tab_bar_headding_expanded_text)));
                    toolbarSubheaderText.setTextColor((ContextCompat.getColor(HomeLoanEligibilityActivity.this, R.color.app_tab_bar_subheadding_expanded_text)));
                    downShadow.setVisibility(View.GONE);
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The image hides once the bar is more than 10 % collapsed. It comes back only
                    // when the bar is fully expanded, at 0.
                    if (percentage > 0.1F && toolbarImageContainer.getVisibility() == View.VISIBLE) {
                        toolbarImageContainer.setVisibility(View.INVISIBLE);
                    }
                    if (percentage == 1.0f) {
                        downShadow.setVisibility(View.VISIBLE);
                        toolbarHeaderText.setTextColor(ContextCompat.getColor(HomeLoanEligibilityActivity.this, R.color.app_tab_bar_collapsed_text));
                        toolbarSubheaderText.setTextColor(ContextCompat.getColor(HomeLoanEligibilityActivity.this, R.color.app_tab_bar_collapsed_text));
                    }
                    if (adView != null) {
                        if (percentage > 0.1F) {
                            adView.setVisibility(View.GONE);
                        } else {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // mutate() gives this toolbar its own drawable state, so the alpha change does not
                // spread to other users of the same background.
                toolbar.getBackground().mutate().setAlpha((int) ((1.0f - percentage) * 255));
            }
        });
        //screen entry method call
        onScreenEnter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Items other than home are reported as not handled, and super is not called.
        return false;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.emi_module.ui.HomeLoanEligibilityActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.emi_module.ui.HomeLoanEligibilityActivity");
        super.onStart();
    }
}
