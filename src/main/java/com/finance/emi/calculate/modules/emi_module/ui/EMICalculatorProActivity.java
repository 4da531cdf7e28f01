/*
 * Runs an advanced loan EMI calculator screen. It reads principal, interest rate and tenure, plus
 * optional lists of extra repayments, rate changes, interest saver accounts, moratoriums and fees
 * that the option dialogs hand back through the listener callbacks. On calculate, the inputs are
 * range-checked, the tenure is converted to years, and ScheduleCalculatorFactory builds a
 * month-by-month schedule. Its rows are summed into totals, EMI and rate ranges, percentage rings,
 * start and end dates and the change in loan term. The schedule, the five option lists, the first
 * EMI date and the year/month mode are shared fields: callbacks and the date picker only store
 * them, and reset sets them back to null or today. Statistics and share both read the schedule
 * left by the last successful calculate.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.financial.calculator.watcher.AmountLabelWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.RangeCheckWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.TenureRangeWatcher;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.FeesNChargesDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.InterestSaverDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.MoratoriumPeriodDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.RepaymentDialog;
import com.finance.emi.calculate.modules.emi_module.ui.dialog.VariableInterestDialog;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.FeesChargesListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.InterestChangeListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.InterestSaverListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.MoratoriumListener;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.RepaymentListener;
import com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestChange;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestSaver;
import com.finance.emi.calculate.modules.emi_module.ui.models.LoanCalculationState;
import com.finance.emi.calculate.modules.emi_module.ui.models.Moratorium;
import com.finance.emi.calculate.modules.emi_module.ui.models.Repayment;
import com.finance.emi.calculate.modules.emi_module.ui.schedule.ScheduleCalculatorFactory;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;

/**
 * Activity that implements each option dialog's listener, so every dialog reports its edited list
 * straight back to the matching field here.
 */
public class EMICalculatorProActivity extends BaseCalculatorActivity
        implements FeesChargesListener, InterestChangeListener, InterestSaverListener, MoratoriumListener,
        RepaymentListener {

    /**
     * The three mandatory inputs; empty text in any of them stops calculate and share with the
     * mandatory-fields toast.
     */
    private EditText principalInput;
    private EditText interestInput;
    private EditText tenureInput;
    private NestedScrollView scrollView;
    private ProgressBar interestBar;
    private ProgressBar principalBar;
    private ProgressBar feesBar;
    private View resultSection;
    private TextView emiText;
    private TextView interestPercentText;
    private TextView principalPercentText;
    private TextView feesPercentText;
    private TextView totalInterestText;
    private TextView totalPaymentText;
    private TextView tenureDipsText;
    private TextView principalDisplay;
    private TextView currencyHint;
    private Button calculateButton;
    private Button statisticButton;
    private Button resetButton;
    private Button shareButton;
    private ConstraintLayout modeContainer;
    private CardView extraRepaymentCard;
    private CardView interestChangeCard;
    private CardView interestSaverCard;
    private CardView moratoriumCard;
    private CardView feesCard;
    private CardView happyCard;
    private Button yesButton;
    private Button noButton;
    private CollapsingToolbarLayout collapsingToolbar;
    private ConstraintLayout toolbarImgContainer;
    private View shadowView;
    private Toolbar toolbar;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBar;
    private AppCompatTextView toolbarSubheaderText;
    private AppCompatTextView toolbarHeaderText;

    /**
     * Kept as a field so the year/month toggle can switch its range check through setYearly.
     */
    private TenureRangeWatcher tenureWatcher;

    /**
     * True while tenure is entered in years; when false, calculate divides the typed value by 12,
     * and openStatistics sends the typed value as months.
     */
    private boolean isYearMode = true;
    /**
     * Set true only by showResults, and set false on reset or whenever calculate or share rejects
     * the input.
     */
    private boolean isCalculated = false;

    /**
     * Last parsed inputs; after calculate, tenure holds years, so 18 typed in month mode is stored
     * as 1.5.
     */
    private double principalAmount;
    private double interestRate;
    private double tenure;
    /**
     * Shared formatter for all money text; onCreate limits it to one fraction digit before any
     * result is shown.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Rows from the last successful calculation, null until then and after reset; openStatistics
     * and share read it.
     */
    private ArrayList<LoanCalculationState> schedule;
    /**
     * Option lists from the dialogs; null or empty means the option is off, and each is passed to
     * the schedule calculator as it stands.
     */
    private ArrayList<Repayment> extraRepayments;
    private ArrayList<InterestChange> interestChanges;
    private ArrayList<Moratorium> moratoriumList;
    private ArrayList<InterestSaver> interestSaverList;
    private ArrayList<FeesCharges> feesList;

    private ImageView repaymentCheck;
    private ImageView interestCheck;
    private ImageView interestSaverCheck;
    private ImageView moratoriumCheck;
    private ImageView feesCheck;

    private AppCompatTextView interestRateResult;

    private AppCompatTextView loanStartDate;
    private AppCompatTextView loanEndDate;
    private AppCompatTextView loanTermReducedBy;
    private AppCompatTextView loanTerm;
    private AppCompatTextView loanTermChangeLabel;
    private AppCompatTextView interestSaverBalance;
    private AppCompatTextView interestReducedBy;
    private AppCompatTextView firstEmiDateText;

    /**
     * First EMI date, handed to the schedule calculator in milliseconds; set by the date picker
     * and reset to today.
     */
    private Calendar firstEmiCalendar = Calendar.getInstance();

    private CardView firstEmiDateCard;

    /**
     * Request code passed to the schedule export and matched again in onRequestPermissionsResult.
     */
    private final int requestCode = 5863;

    /**
     * Shown by showResults and dismissed by its delayed task or by onDestroy.
     */
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    private AppCompatTextView feesDispText;
    KeyValueDatabase preferences;

    /**
     * Returns the screen to its blank state. It clears the inputs and results, zeroes the rings,
     * restores the plain input borders, drops every option list and the schedule, and sets the
     * first EMI date back to today.
     */
    private void resetForm() {
        isCalculated = false;
        trackContentSelect("reset_calculator_pro");

        scrollToTop();

        emiText.setText("");
        totalInterestText.setText("");
        totalPaymentText.setText("");

        principalInput.setText("");
        interestInput.setText("");
        tenureInput.setText("");
        principalDisplay.setText("");
        feesDispText.setText("");
        feesPercentText.setText(String.valueOf(0));
        interestPercentText.setText(String.valueOf(0));
        principalPercentText.setText(String.valueOf(0));

        principalBar.setProgress(0);
        interestBar.setProgress(0);
        feesBar.setProgress(0);
        onScreenExit();

        AppCompatTextView principalDipsText = findViewById(R.id.principal_hint_disp_string);
        principalDipsText.setText("");

        tenureInput.setBackground(ContextCompat.getDrawable(this, R.drawable.input_black_border));
        interestInput.setBackground(ContextCompat.getDrawable(this, R.drawable.input_black_border));
        principalInput.setBackground(ContextCompat.getDrawable(this, R.drawable.input_black_border));

        clearOptionSelections();
        resetFirstEmiDate();

        // The keyboard is hidden 800 ms later on the main thread rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 800);
    }

    /**
     * A freshly created DatePicker starts at the current date, so its fields give today; the month
     * is 0-based and indexes MONTHS directly.
     */
    private void resetFirstEmiDate() {
        DatePicker datePicker = new DatePicker(this);
        firstEmiCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        firstEmiDateText.setText(getString(R.string.first_emi_date_val) + " "
                + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()]
                + "-" + datePicker.getYear());
    }

    /**
     * Sets the vertical scroll to 0 and expands the app bar, bringing the inputs back into view.
     */
    private void scrollToTop() {
        scrollView.scrollTo(scrollView.getBottom(), 0);
        appBar.setExpanded(true);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
    }

    /**
     * Collapses the app bar, then 700 ms later scrolls by the gap between the current scroll
     * position and the top of the result section; Math.abs keeps that step positive, so it always
     * scrolls down.
     */
    private void scrollToResults() {
        scrollView.setSmoothScrollingEnabled(true);
        appBar.setExpanded(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                scrollView.smoothScrollBy(0, Math.abs(resultSection.getTop() - scrollView.getScrollY()));

            }
        }, 700);
    }

    /**
     * Looks up every view, attaches the input watchers, seeds the money fields and reads the
     * stored flag that decides whether the feedback card shows. It must run after setContentView
     * and before bindListeners, which uses the fields set here.
     */
    private void initViews() {
        appBar = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        toolbarImgContainer = collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        shadowView = findViewById(R.id.downShadow);
        toolbarHeaderText = findViewById(R.id.toolbar_header_text);
        toolbarSubheaderText = findViewById(R.id.toolbar_subheader_text);
        toolbarHeaderText.setText(getString(R.string.emi_calculator_pro));
        toolbarSubheaderText.setText(getString(R.string.emi_calculators));
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        appBar = findViewById(R.id.app_bar_layout);

        principalInput = findViewById(R.id.principal);
        interestInput = findViewById(R.id.interest);
        tenureInput = findViewById(R.id.loan_tenure);

        AppCompatTextView principalDipsText = findViewById(R.id.principal_hint_disp_string);
        // The watchers check input as it is typed: the principal one writes to the hint text view,
        // and the tenure one is told the current mode so its range matches years or months.
        principalInput.addTextChangedListener(new AmountLabelWatcher(this, principalInput, principalDipsText));
        interestInput.addTextChangedListener(new RangeCheckWatcher(this, interestInput));
        tenureWatcher = new TenureRangeWatcher(this, tenureInput);
        tenureWatcher.setYearly(isYearMode);
        tenureInput.addTextChangedListener(tenureWatcher);

        tenureDipsText = findViewById(R.id.loan_tenure_dips_string);
        scrollView = findViewById(R.id.parentScroller);
        interestBar = findViewById(R.id.circular_interest_bar);
        // Each ring runs from 0 to 100, so the rounded percentages from showResults map straight
        // onto progress.
        interestBar.setMax(100);
        principalBar = findViewById(R.id.circular_principal_bar);
        principalBar.setMax(100);
        feesBar = findViewById(R.id.circular_fees_charges_bar);
        feesBar.setMax(100);
        resultSection = findViewById(R.id.resultSection);
        interestPercentText = findViewById(R.id.interest_percentage);
        principalPercentText = findViewById(R.id.principal_percentage);
        feesPercentText = findViewById(R.id.fees_charges_percentage);
        modeContainer = findViewById(R.id.modeYearMonthContainer);
        emiText = findViewById(R.id.emi);
        totalInterestText = findViewById(R.id.tip);
        totalPaymentText = findViewById(R.id.tp);
        principalDisplay = findViewById(R.id.principalDispText);
        currencyHint = findViewById(R.id.currencyHint);
        feesDispText = findViewById(R.id.feesChargesDispText);
        calculateButton = (Button) findViewById(R.id.calculate);
        statisticButton = (Button) findViewById(R.id.statistic);
        resetButton = (Button) findViewById(R.id.reset);
        shareButton = (Button) findViewById(R.id.share);

        extraRepaymentCard = findViewById(R.id.extraRepaymentCard);
        interestChangeCard = findViewById(R.id.interestChangeCard);
        interestSaverCard = findViewById(R.id.interestSaverAccount);
        moratoriumCard = findViewById(R.id.moratoriumPeriod);
        feesCard = findViewById(R.id.feesAndCharges);
        happyCard = findViewById(R.id.happy_with_experience);
        firstEmiDateCard = findViewById(R.id.firstEMIDate);

        repaymentCheck = findViewById(R.id.repaymentSelectionImg);
        interestCheck = findViewById(R.id.interestSelectionImg);
        interestSaverCheck = findViewById(R.id.interestSaverSelectionImg);
        moratoriumCheck = findViewById(R.id.moratoriumSelectionImg);
        feesCheck = findViewById(R.id.feesnchargesSelectionImg);

        interestRateResult = findViewById(R.id.interest_rate_result);

        loanStartDate = findViewById(R.id.loan_start_date);
        loanEndDate = findViewById(R.id.loan_end_date);
        loanTermReducedBy = findViewById(R.id.loan_term_reduced_by);
        loanTerm = findViewById(R.id.loan_term);
        loanTermChangeLabel = findViewById(R.id.loan_term_reduced_increase_by_disp_str);
        interestSaverBalance = findViewById(R.id.loan_interest_saver_account_balance);
        interestReducedBy = findViewById(R.id.loan_interest_reduced_by_saver);
        firstEmiDateText = findViewById(R.id.firstEMIDateText);

        // Shows today's date as the first EMI date; firstEmiCalendar already holds the current
        // time from its initializer.
        DatePicker picker = new DatePicker(this);
        firstEmiDateText.setText(getString(R.string.first_emi_date_val) + " " + picker.getDayOfMonth()
                + "-" + FinancialCalculatorApplication.MONTHS[picker.getMonth()] + "-" + picker.getYear());


        yesButton = findViewById(R.id.yesHappy);
        noButton = findViewById(R.id.notHappy);
        // Each amount starts as 0 followed by the currency symbol that EmiUtils returns for the
        // stored preferences.
        String txt="0 "+EmiUtils.getCurrencySymbol(preferences);
        emiText.setText(txt);
        totalInterestText.setText(txt);
        totalPaymentText.setText(txt);
        principalDisplay.setText(txt);
        feesDispText.setText(txt);
        currencyHint.setText(EmiUtils.getCurrencySymbol(preferences));
        interestSaverBalance.setText(txt);
        interestReducedBy.setText(txt);

        // A missing flag or "true" in any letter case shows the feedback card; any other stored
        // value hides it. setHappyVisibility writes this flag.
        String showExperienceCard = EmiUtils.getDecimalFlag( preferences);

        if (showExperienceCard == null) {
            happyCard.setVisibility(View.VISIBLE);
        } else if (showExperienceCard.equalsIgnoreCase("true")) {
            happyCard.setVisibility(View.VISIBLE);
        } else {
            happyCard.setVisibility(View.GONE);
        }
    }

    /**
     * Unticks all five options, nulls their lists and the schedule, and blanks the derived
     * results, so the next calculate uses the plain loan. Dialogs opened after this get null as
     * their starting list.
     */
    private void clearOptionSelections() {
        repaymentCheck.setImageResource(R.drawable.ic_checkbox_unselected);
        interestCheck.setImageResource(R.drawable.ic_checkbox_unselected);
        feesCheck.setImageResource(R.drawable.ic_checkbox_unselected);
        interestSaverCheck.setImageResource(R.drawable.ic_checkbox_unselected);
        moratoriumCheck.setImageResource(R.drawable.ic_checkbox_unselected);

        extraRepayments = null;
        interestChanges = null;
        interestSaverList = null;
        feesList = null;
        moratoriumList = null;

        interestRateResult.setText("");

        loanStartDate.setText(getString(R.string.date_not_present));
        loanEndDate.setText(R.string.date_not_present);
        loanTermReducedBy.setText("");
        loanTerm.setText("");
        interestSaverBalance.setText("");
        interestReducedBy.setText("");

        schedule = null;
    }

    /**
     * Animates each ring from 0 to its percentage over 2 s with a decelerating curve; all three
     * start together.
     */
    private void animateProgress(int interest, int principal, int fees) {
        ObjectAnimator interestProgress = ObjectAnimator.ofInt(interestBar, "progress", 0, interest);
        interestProgress.setDuration(2000);
        interestProgress.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator principalProgress = ObjectAnimator.ofInt(principalBar, "progress", 0, principal);
        principalProgress.setDuration(2000);
        principalProgress.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator feesProgress = ObjectAnimator.ofInt(feesBar, "progress", 0, fees);
        feesProgress.setDuration(2000);
        feesProgress.setInterpolator(new DecelerateInterpolator());

        interestProgress.start();
        principalProgress.start();
        feesProgress.start();
    }

    /**
     * Stores true unless the card is hidden, so after a yes or no answer the card stays hidden the
     * next time initViews reads the flag.
     */
    private void setHappyVisibility(int visibility) {
        happyCard.setVisibility(visibility);
        EmiUtils.setDecimalFlag(visibility != View.GONE,  preferences);
    }

    /**
     * Validates the inputs and calls showResults only if every check passes. Empty fields or text
     * that cannot be parsed stop with the mandatory-fields toast. An out-of-range tenure or rate
     * clears that field and the results. openResults says whether to scroll down to the result
     * section.
     */
    private void calculate(boolean openResults) {
        if (principalInput.getText().toString().equals("") || interestInput.getText().toString().equals("")
                || tenureInput.getText().toString().equals("")) {
            isCalculated = false;

            emiText.setText("");
            totalInterestText.setText("");
            totalPaymentText.setText("");

            principalDisplay.setText("");
            feesDispText.setText("");

            interestPercentText.setText(String.valueOf(0));
            principalPercentText.setText(String.valueOf(0));

            principalBar.setProgress(0);
            interestBar.setProgress(0);

            showErrorToastInRoot(getString(R.string.please_enter_mandatory_fields), coordinatorLayout);
        } else {
            try {
                principalAmount = Double.parseDouble(principalInput.getText().toString());
                interestRate = Double.parseDouble(interestInput.getText().toString());
                tenure = Double.parseDouble(tenureInput.getText().toString());
            } catch (NumberFormatException e) {
                // A lone "." or "-" is no number: asked for like an empty field, with nothing
                // calculated.
                isCalculated = false;
                showErrorToastInRoot(getString(R.string.please_enter_mandatory_fields), coordinatorLayout);
                return;
            }

            // Month mode turns typed months into years, e.g. 18 becomes 1.5 and 360 becomes 30, so
            // the 30-year cap means 360 months.
            if (!isYearMode) {
                tenure = tenure / 12;
            }

            String errorMessage = null;
            // Tenure and rate are checked separately, so both can fail in one call; each then
            // shows its own toast and clears its own field.
            if ((tenure > 30) || (tenure == 0)) {
                isCalculated = false;
                if (tenure > 30) {
                    errorMessage = getString((R.string.please_enter_tenure_upto_30_yrs));
                } else if (tenure == 0) {
                    errorMessage = getString((R.string.please_enter_tenure_greate_than_0));
                }

                showErrorToastInRoot(errorMessage, coordinatorLayout);
                tenureInput.setText("");

                emiText.setText("");
                totalInterestText.setText("");
                totalPaymentText.setText("");
                principalDisplay.setText("");
                feesDispText.setText("");
                interestPercentText.setText(String.valueOf(0));
                principalPercentText.setText(String.valueOf(0));

                principalBar.setProgress(0);
                interestBar.setProgress(0);
            }

            // The rate must be above 0 and at most 50; e.g. 50 passes, while 50.5 clears the
            // field.
            if ((interestRate > 50)||(interestRate==0)) {
                isCalculated = false;
                if (interestRate > 50) {
                    errorMessage = getString((R.string.please_enter_interest_rate_upto_50));
                } else if (interestRate == 0) {
                    errorMessage = getString(R.string.please_enter_interest_rate_greater_than_0);
                }
                showErrorToastInRoot(errorMessage, coordinatorLayout);
                interestInput.setText("");

                emiText.setText("");
                totalInterestText.setText("");
                totalPaymentText.setText("");

                principalDisplay.setText("");
                feesDispText.setText("");
                interestPercentText.setText(String.valueOf(0));
                principalPercentText.setText(String.valueOf(0));

                principalBar.setProgress(0);
                interestBar.setProgress(0);
                feesBar.setProgress(0);
            }

            // Repeats both range tests, so results appear only when every one of them passed.
            if ((tenure <= 30) && (tenure != 0) && (interestRate <= 50) && (interestRate != 0)) {
                showResults(openResults);
            }
        }
    }

    /**
     * Builds the schedule from the current inputs and option lists, then fills every result view
     * from it. A progress dialog shows for 1.5 s before the rings animate, while the calculation
     * itself runs straight away on the main thread.
     */
    private void showResults(boolean openResults) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);

        trackContentSelect("calculate_emi_success_pro");
        isCalculated = true;

        // ProgressDialog.show already displays the dialog.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.calculating), true);
        progressDialog.show();

        appBar.setExpanded(false);
        if (openResults) {
            scrollToResults();
        }


        // Tenure is in years here; the first EMI date goes in as epoch milliseconds, and any
        // option list may be null.
        schedule = ScheduleCalculatorFactory.create().calculateSchedule(firstEmiCalendar.getTimeInMillis(),
                principalAmount, tenure, interestRate, feesList, interestChanges, interestSaverList,
                extraRepayments, moratoriumList);

        // Running totals over all rows. The min and max bounds start at 0, which the loop treats
        // as unset, so the first row seeds each bound.
        double principal = 0;
        double interest = 0;
        double feesCharges = 0;
        double extraPayments = 0;
        double totalPayment;
        double minEmi = 0;
        double maxEmi = 0;
        double minRate = 0;
        double maxRate = 0;

        for (LoanCalculationState st : schedule) {
            principal = principal + st.getPrincipalPart();
            interest = interest + st.getInterestPart();
            feesCharges = feesCharges + st.getFeesCharges();
            extraPayments = extraPayments + st.getBalloonAmount();

            double rate = st.getInterestRate();
            double emi = st.getEmi();

            // A zero value means "not set yet"
            if (rate < minRate || minRate == 0) {
                minRate = rate;
            }

            if (rate > maxRate || maxRate == 0) {
                maxRate = rate;
            }

            if (emi < minEmi || minEmi == 0) {
                minEmi = emi;
            }

            if (emi > maxEmi || maxEmi == 0) {
                maxEmi = emi;
            }
        }

        // Extra payments count towards the total; e.g. principal 100000, interest 20000, fees 500
        // and extra 0 give 120500.
        totalPayment = principal + interest + feesCharges + extraPayments;
        // Shows one EMI when the lowest and highest agree; otherwise it shows the lowest with ▼
        // and the highest with ▲, separated by a blank line.
        if (minEmi == maxEmi) {
            emiText.setText(numberFormat.format(minEmi) + " "+EmiUtils.getCurrencySymbol(preferences));
        } else {
            emiText.setText(numberFormat.format(minEmi) +" "+ EmiUtils.getCurrencySymbol(preferences)+ " ▼\n\n" + numberFormat.format(maxEmi) +" "+ EmiUtils.getCurrencySymbol(preferences) + " ▲");
        }

        // Rates print as raw doubles, e.g. "8.5 %" or "8.5 - 9.25 %".
        if (maxRate == minRate) {
            interestRateResult.setText(maxRate + " %");
        } else {
            interestRateResult.setText(minRate + " - " + maxRate + " %");
        }

        totalPaymentText.setText(numberFormat.format(totalPayment) + " "+EmiUtils.getCurrencySymbol(preferences));
        totalInterestText.setText(numberFormat.format(interest) + " "+EmiUtils.getCurrencySymbol(preferences));
        principalDisplay.setText(numberFormat.format(principalAmount) + " "+EmiUtils.getCurrencySymbol(preferences));
        feesDispText.setText(numberFormat.format(feesCharges) + " "+EmiUtils.getCurrencySymbol(preferences));

        // Each share is rounded on its own; e.g. interest 20000 of a 120000 total is 16.67, which
        // rounds to 17, and principal 100000 is 83.33, which rounds to 83. In general the rounded
        // values need not add up to 100.
        final int interestPercent = (int) Math.round(interest / totalPayment * 100);
        // The principal share includes extra payments along with the regular principal parts.
        final int principalPercent = (int) Math.round((principal + extraPayments) / totalPayment * 100);
        final int feesPercent = (int) Math.round(feesCharges / totalPayment * 100);

        interestPercentText.setText(String.valueOf(interestPercent));
        principalPercentText.setText(String.valueOf(principalPercent));
        feesPercentText.setText(String.valueOf(feesPercent));

        // The fees block is hidden whenever fees round to 0 %, even if a small fee was entered.
        if (feesPercent == 0) {
            findViewById(R.id.feesNchargesContainer).setVisibility(View.GONE);
        } else {
            findViewById(R.id.feesNchargesContainer).setVisibility(View.VISIBLE);
        }



        // n is the number of schedule rows, read as months below.
        int n = schedule.size();

        if (n > 0) {
            loanStartDate.setText(schedule.get(0).getMonthLabel());
            loanEndDate.setText(schedule.get(n - 1).getMonthLabel());
        } else {
            // A principal that rounds to 0 gives no rows, so there are no dates to show.
            loanStartDate.setText(R.string.date_not_present);
            loanEndDate.setText(R.string.date_not_present);
        }

        // Planned term in months from the tenure, truncated to an int; e.g. 20 years gives 240.
        int expectedTerm = (int) (tenure * 12);
        // Actual term from the row count: e.g. 30 rows give "2 Years and 6 Months" and 12 rows
        // give "1 Year". The plural form is used only above 1.
        int m = n % 12;
        if (m == 0) {
            int y = n / 12;
            String yrs = "Year";
            if (y > 1) {
                yrs = yrs + "s";
            }
            loanTerm.setText(y + " " + yrs);
        } else {
            int y = n / 12;
            String yrs = "Year";
            if (y > 1) {
                yrs = yrs + "s";
            }
            String mnts = "Month";
            if (m > 1) {
                mnts = mnts + "s";
            }
            loanTerm.setText(y + " " + yrs + " and " + m + " " + mnts);
        }

        int diffMonths;
        // Absolute gap between planned and actual months; e.g. 240 planned and 220 rows give 20,
        // shown as "1 Year and 8 Months".
        if (expectedTerm >= n) {
            diffMonths = expectedTerm - n;
        } else {
            diffMonths = n - expectedTerm;
        }

        int y = diffMonths / 12;
        int m1 = diffMonths % 12;
        String yrs = "Year";
        if (y > 1) {
            yrs = yrs + "s";
        }
        String mnts = "Month";
        if (m1 > 1) {
            mnts = mnts + "s";
        }

        // A term equal to or shorter than planned is labelled as a reduction in the result colour;
        // a longer one is labelled as an increase in red.
        if (expectedTerm >= n) {
            loanTermReducedBy.setText(y + " " + yrs + " and " + m1 + " " + mnts);
            loanTermReducedBy.setTextColor(ContextCompat.getColor(this, R.color.output_result_text_color));
            loanTermChangeLabel.setText(getString(R.string.loan_term_reduced_by));
        } else {
            loanTermReducedBy.setText(y + " " + yrs + " and " + m1 + " " + mnts);
            loanTermReducedBy.setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
            loanTermChangeLabel.setText(getString(R.string.loan_term_increased_by));
        }

        // The saver figures need the last row, so they are skipped when the schedule is empty.
        if (n > 0) {
            LoanCalculationState lastRecord = schedule.get(n - 1);
            interestSaverBalance.setText(numberFormat.format(lastRecord.getInterestSaverBalance())+" "+EmiUtils.getCurrencySymbol(preferences));
            double interestAmtWithoutSaver = 0.0;

            // Same schedule without interest saver accounts, to compare the interest paid
            ArrayList<LoanCalculationState> scheduleWithoutSaver = ScheduleCalculatorFactory.create().calculateSchedule(
                    firstEmiCalendar.getTimeInMillis(), principalAmount, tenure, interestRate, feesList,
                    interestChanges, null, extraRepayments, moratoriumList);

            for (LoanCalculationState st : scheduleWithoutSaver) {
                interestAmtWithoutSaver = interestAmtWithoutSaver + st.getInterestPart();
            }

            // Shows the absolute interest difference: in the result colour when the savers lowered
            // interest, in red when they raised it, and as 0 when both runs agree.
            if (interestAmtWithoutSaver > interest) {
                interestReducedBy.setText(getString(R.string.interest_amount_reduced_by));
                interestReducedBy.setText(numberFormat.format(interestAmtWithoutSaver - interest) + " "+ EmiUtils.getCurrencySymbol(preferences));
                interestReducedBy.setTextColor(ContextCompat.getColor(this, R.color.output_result_text_color));
            } else if (interestAmtWithoutSaver < interest) {
                interestReducedBy.setText(getString(R.string.interest_amount_increased_by));
                interestReducedBy.setText(numberFormat.format(interest - interestAmtWithoutSaver) + " "+ EmiUtils.getCurrencySymbol(preferences));
                interestReducedBy.setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_dark));
            } else {
                interestReducedBy.setText("0 " + EmiUtils.getCurrencySymbol(preferences));
                interestReducedBy.setTextColor(ContextCompat.getColor(this, R.color.output_result_text_color));
            }
        }

        // The rings drop to 0 while the progress dialog is up, then animate to their new values.
        interestBar.setProgress(0);
        principalBar.setProgress(0);
        feesBar.setProgress(0);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The delayed task may fire after the activity is gone; in that case it does
                // nothing, because onDestroy has already dismissed the dialog.
                if (isDestroyed()) {
                    return;
                }

                progressDialog.dismiss();
                animateProgress(interestPercent, principalPercent, feesPercent);
            }
        }, 1500);

        onScreenExit();
    }

    /**
     * Recalculates without scrolling, then opens the statistics screen with the inputs, a standard
     * EMI and the schedule. trackClick controls only the analytics event.
     */
    private void openStatistics(boolean trackClick) {
        calculate(false);
        // Checked after calculate because calculate clears any out-of-range field. Invalid input
        // therefore stops here and the screen is not opened, as does text that is no number.
        if (EmiUtils.isNumber(principalInput.getText().toString()) && EmiUtils.isNumber(interestInput.getText().toString()) && EmiUtils.isNumber(tenureInput.getText().toString())) {

            if (trackClick) {
                trackContentSelect("stat_button_click_pro");
            }
            double p = Double.parseDouble(principalInput.getText().toString());
            double r = Double.parseDouble(interestInput.getText().toString());
            double n = Double.parseDouble(tenureInput.getText().toString());

            // n is sent in months: year mode multiplies by 12 and month mode sends the typed
            // value, so 20 years gives 240. The EMI call instead takes years, so 240 typed months
            // would be passed as 20.
            Bundle extras = new Bundle();
            extras.putDouble("P", p);
            extras.putDouble("r", r);
            if (isYearMode) {
                extras.putDouble("n", 12 * n);
            } else {
                extras.putDouble("n", n);
            }
            extras.putDouble("emi", EmiUtils.calculateEmi( p, r, isYearMode ? n : n / 12));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            Intent intent = new Intent(EMICalculatorProActivity.this, EMIProStatisticsActivity.class);
            // The schedule sent is the one just built by calculate(false), or the earlier value if
            // that call did not reach showResults.
            intent.putExtra("RepaymentScheduleProModels", schedule);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    /**
     * Routes every tappable view to the single clickListener and restyles the toolbar as the app
     * bar collapses.
     */
    private void bindListeners() {
        calculateButton.setOnClickListener(clickListener);
        statisticButton.setOnClickListener(clickListener);
        resetButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        tenureDipsText.setOnClickListener(clickListener);
        modeContainer.setOnClickListener(clickListener);
        extraRepaymentCard.setOnClickListener(clickListener);
        interestChangeCard.setOnClickListener(clickListener);
        interestSaverCard.setOnClickListener(clickListener);
        moratoriumCard.setOnClickListener(clickListener);
        feesCard.setOnClickListener(clickListener);
        yesButton.setOnClickListener(clickListener);
        noButton.setOnClickListener(clickListener);
        firstEmiDateCard.setOnClickListener(clickListener);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fraction is 0 when the bar is fully expanded and 1 when collapsed. E.g. an
                // offset of -50 in a 200 range gives 0.25, which hides the header image and the ad
                // and sets toolbar alpha to 191.
                float percentage = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();

                if (percentage == 0) {
                    toolbarImgContainer.setVisibility(View.VISIBLE);
                    toolbarHeaderText.setTextColor(ContextCompat.getColor(EMICalculatorProActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    toolbarSubheaderText.setTextColor(ContextCompat.getColor(EMICalculatorProActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    shadowView.setVisibility(View.GONE);
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Past 10 % collapse the header image hides, and it comes back only when the
                    // bar is fully expanded again.
                    if (percentage > 0.1f && toolbarImgContainer.getVisibility() == View.VISIBLE) {
                        toolbarImgContainer.setVisibility(View.INVISIBLE);
                    }
                    if (percentage == 1) {
                        shadowView.setVisibility(View.VISIBLE);
                        toolbarHeaderText.setTextColor(ContextCompat.getColor(EMICalculatorProActivity.this, R.color.app_tab_bar_collapsed_text));
                        toolbarSubheaderText.setTextColor(ContextCompat.getColor(EMICalculatorProActivity.this, R.color.app_tab_bar_collapsed_text));
                    }
                    if (adView != null) {
                        if (percentage > 0.1f) {
                            adView.setVisibility(View.GONE);
                        } else {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // mutate keeps this alpha change from reaching other views that share the same
                // background drawable.
                toolbar.getBackground().mutate().setAlpha((int) ((1 - percentage) * 255));
            }
        });
    }

    /**
     * Only OK changes the first EMI date; cancelling keeps the earlier one. Calendar.set with
     * year, month and day keeps the time of day already in firstEmiCalendar.
     */
    private void showDatePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final DatePicker picker = new DatePicker(this);
        builder.setView(picker);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                firstEmiCalendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                firstEmiDateText.setText(getString(R.string.first_emi_date_val) + " "
                        + picker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[picker.getMonth()]
                        + "-" + picker.getYear());
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Dispatches by view id, and ids with no branch do nothing. Yes and No each run their action,
     * then hide the feedback card and store that choice.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.calculate) {
                calculate(true);
            } else if (v.getId() == R.id.statistic) {
                openStatistics(true);
            } else if (v.getId() == R.id.reset) {
                resetForm();
            } else if (v.getId() == R.id.share) {
                share();
            } else if (v.getId() == R.id.modeYearMonthContainer) {
                toggleYearMonthMode();
            } else if (v.getId() == R.id.extraRepaymentCard) {
                openExtraRepaymentDialog();
            } else if (v.getId() == R.id.interestChangeCard) {
                openInterestChangeDialog();
            } else if (v.getId() == R.id.interestSaverAccount) {
                openInterestSaverDialog();
            } else if (v.getId() == R.id.moratoriumPeriod) {
                openMoratoriumDialog();
            } else if (v.getId() == R.id.feesAndCharges) {
                openFeesDialog();
            } else if (v.getId() == R.id.yesHappy) {
                rateApp();
                setHappyVisibility(View.GONE);
            } else if (v.getId() == R.id.notHappy) {
                sendFeedback();
                setHappyVisibility(View.GONE);
            } else if (v.getId() == R.id.firstEMIDate) {
                showDatePicker();
            }
        }
    };

    /**
     * Each option dialog gets the current list as its start, which may be null, and reports the
     * edited list back through this activity's listener method.
     */
    private void openMoratoriumDialog() {
        hideKeyboard();
        MoratoriumPeriodDialog dialog = new MoratoriumPeriodDialog();
        dialog.setPeriods(moratoriumList);
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    private void openInterestSaverDialog() {
        hideKeyboard();
        InterestSaverDialog dialog = new InterestSaverDialog();
        dialog.setInterestSavers(interestSaverList);
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * The fees dialog follows the same round trip but uses setItems and setCallback.
     */
    private void openFeesDialog() {
        hideKeyboard();
        FeesNChargesDialog dialog = new FeesNChargesDialog();
        dialog.setItems(feesList);
        dialog.setCallback(this);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    private void openInterestChangeDialog() {
        hideKeyboard();
        VariableInterestDialog dialog = new VariableInterestDialog();
        dialog.setInitialRows(interestChanges);
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Extra repayments use setExtraPayments and setCallback for the same round trip.
     */
    private void openExtraRepaymentDialog() {
        hideKeyboard();
        RepaymentDialog dialog = new RepaymentDialog();
        dialog.setExtraPayments(extraRepayments);
        dialog.setCallback(this);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Flips between years and months: it updates the hint to the matching cap, highlights the
     * active label, tells the tenure watcher and spins the toggle icon. The typed tenure is not
     * converted, so the next calculate reads the same number in the new unit.
     */
    private void toggleYearMonthMode() {
        Animation toggleAnimation;
        if (isYearMode) {
            isYearMode = false;
            toggleAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);
            AppCompatTextView tenureDipsText = findViewById(R.id.loan_tenure_hint_dips_string);
            tenureDipsText.setText(R.string.max_360_months);

            AppCompatTextView modeYears = findViewById(R.id.modeYears);
            modeYears.setTextColor(ContextCompat.getColor(this, R.color.dark_gray_text_color));

            AppCompatTextView modeMonths = findViewById(R.id.modeMonths);
            modeMonths.setTextColor(ContextCompat.getColor(this, R.color.dark_blue));

        } else {
            isYearMode = true;
            toggleAnimation = AnimationUtils.loadAnimation(this, R.anim.roatate_ani_clockwise);
            AppCompatTextView tenureDipsText = findViewById(R.id.loan_tenure_hint_dips_string);
            tenureDipsText.setText(R.string.max_30_yrs);

            AppCompatTextView modeYears = findViewById(R.id.modeYears);
            modeYears.setTextColor(ContextCompat.getColor(this, R.color.dark_blue));

            AppCompatTextView modeMonths = findViewById(R.id.modeMonths);
            modeMonths.setTextColor(ContextCompat.getColor(this, R.color.dark_gray_text_color));
        }

        // The watcher must be told the mode here, or its range check would stay on the old unit.
        tenureWatcher.setYearly(isYearMode);
        View modeImg = findViewById(R.id.toggleImg);
        modeImg.startAnimation(toggleAnimation);
    }

    /**
     * Exports the schedule from the last successful calculation together with the parsed inputs.
     * With empty fields it clears the results as calculate does, and with no schedule yet it
     * exports nothing. Parsing overwrites the stored inputs, and tenure is passed as typed,
     * without calculate's month conversion.
     */
    private void share() {
        if (principalInput.getText().toString().equals("") || interestInput.getText().toString().equals("")
                || tenureInput.getText().toString().equals("")) {
            isCalculated = false;

            emiText.setText("");
            totalInterestText.setText("");
            totalPaymentText.setText("");
            principalDisplay.setText("");
            feesDispText.setText("");

            interestPercentText.setText(String.valueOf(0));
            principalPercentText.setText(String.valueOf(0));
            principalBar.setProgress(0);
            interestBar.setProgress(0);

            showErrorToastInRoot(getString(R.string.please_enter_mandatory_fields), coordinatorLayout);
        } else {
            try {
                principalAmount = Double.parseDouble(principalInput.getText().toString());
                interestRate = Double.parseDouble(interestInput.getText().toString());
                tenure = Double.parseDouble(tenureInput.getText().toString());
            } catch (NumberFormatException e) {
                showErrorToastInRoot(getString(R.string.please_enter_mandatory_fields), coordinatorLayout);
                return;
            }
            if (schedule != null) {
                new EmiUtils().exportLoanSchedule(this,schedule, requestCode, principalAmount, tenure);

            }
        }
    }

    /**
     * Each callback only stores its list and ticks or unticks the matching box; the results change
     * only on the next calculate.
     */
    @Override
    public void onRepaymentsChanged(ArrayList<Repayment> repayments) {
        extraRepayments = repayments;
        if (extraRepayments != null && extraRepayments.size() > 0) {
            repaymentCheck.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            repaymentCheck.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    @Override
    public void onInterestChangesChanged(ArrayList<InterestChange> changes) {
        interestChanges = changes;
        if (interestChanges != null && interestChanges.size() > 0) {
            interestCheck.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            interestCheck.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    @Override
    public void onFeesChargesChanged(ArrayList<FeesCharges> fees) {
        feesList = fees;
        if (feesList != null && feesList.size() > 0) {
            feesCheck.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            feesCheck.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    @Override
    public void onInterestSaversChanged(ArrayList<InterestSaver> interestSavers) {
        interestSaverList = interestSavers;
        if (interestSaverList != null && interestSaverList.size() > 0) {
            interestSaverCheck.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            interestSaverCheck.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    @Override
    public void onMoratoriumsChanged(ArrayList<Moratorium> changes) {
        moratoriumList = changes;
        if (moratoriumList != null && moratoriumList.size() > 0) {
            moratoriumCheck.setImageResource(R.drawable.ic_checkbox_selected);
        } else {
            moratoriumCheck.setImageResource(R.drawable.ic_checkbox_unselected);
        }
    }

    /**
     * Startup order is content view, base setup and number format, then views, listeners and
     * onScreenEnter; bindListeners needs the views that initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's create time for the Firebase Performance app start trace, under
        // the full class name.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorProActivity");
        setContentView(R.layout.app_bar_main_emi_calculator_pro);
        super.onCreate(savedInstanceState);
        // Money text shows at most one decimal, e.g. 1234.56 becomes "1,234.6" in a locale with
        // comma grouping.
        numberFormat.setMaximumFractionDigits(1);
        if (EmiUtils.isRupeeCurrency(preferences)) {
            numberFormat.setCurrency(Currency.getInstance(new Locale("en", "IN")));
        }
        trackScreen("emi_calculator_pro_screen");
        initViews();
        bindListeners();
        onScreenEnter();
    }

    /**
     * Dismisses any dialog still showing so it does not outlive the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reacts only to the request code that share uses; when the first permission is granted, the
     * export runs again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != this.requestCode) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            share();
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorProActivity");
        super.onResume();
    }

    /**
     * Start time for the same trace, recorded before the base onStart.
     */
    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorProActivity");
        super.onStart();
    }
}
