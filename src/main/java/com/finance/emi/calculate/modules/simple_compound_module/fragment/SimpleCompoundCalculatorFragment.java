/*
 * Drives the simple and compound interest screen: it reads a deposit amount, an annual rate and a
 * saving term in years or months, lets the user pick deposit frequency, compounding frequency and
 * investment date, and passes them to the injected calculator, whose LoanSchedule fills the result
 * labels and is handed to the host activity through setCalculation. The view is inflated in
 * onCreateView and bound once in onActivityCreated, so calculator and database must be injected
 * before that. Shared fields carry the tenure mode, the chosen frequency resource ids, the
 * investment calendar and hasResult, which gates sharing. Reset clears inputs and results, while a
 * failed validation clears only the results.
 */
package com.finance.emi.calculate.modules.simple_compound_module.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.financial.calculator.watcher.AmountLabelWatcher;
import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

public class SimpleCompoundCalculatorFragment extends dagger.android.support.DaggerFragment implements View.OnClickListener {

    private View rootView;
    private Context context;
    /**
     * True while the saving term is read as years, in which case the calculate listener multiplies
     * the entered term by 12; toggleTenureMode flips it and resetCalculator returns it to true.
     */
    private boolean isYearsMode = true;
    /**
     * Set only after a non-null schedule is shown and cleared by both resetCalculator and
     * resetResults; shareResult does nothing while it is false.
     */
    private boolean hasResult = false;
    /**
     * Package-private so SimpleCompoundCalculatorInjector can assign them. Both must be set before
     * setup runs, because bindViews reads calculator and the result labels read database.
     */
    KeyValueDatabase database;
    CalculatorFactory calculator;
    /**
     * Last amount and rate parsed by the calculate listener and zeroed by resetResults; the share
     * text reads interestRate from this field, not from the input.
     */
    private double investmentAmount;
    private double interestRate;
    private Button calculateButton;
    private View resultSection;


    private ConstraintLayout modeYearMonthContainer;

    private EditText depositAmountInput;
    private EditText interestRateInput;
    private EditText savingTermInput;
    private AppCompatTextView maturityValueText;
    private AppCompatTextView investedValueText;
    private AppCompatTextView totalInterestText;

    /**
     * True only right after a fresh inflation, so the view lookups and listener wiring in
     * onActivityCreated happen once per inflated rootView.
     */
    private boolean needsSetup;

    /**
     * Date of investment, passed to the calculator as epoch milliseconds; it starts at the current
     * instant, and the date picker and reset change only its year, month and day, so the time of
     * day from creation is kept.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Holds a string resource id taken from depositFrequencyOptions; it is shown through getString
     * and also passed to the calculator as the frequency.
     */
    private Integer depositFrequency;

    /**
     * Same as depositFrequency, but taken from compoundingFrequencyOptions.
     */
    private Integer compoundingFrequency;

    private AppCompatTextView dateOfInvestmentText;

    private AppCompatTextView investmentDateText;

    private AppCompatTextView depositFrequencyText;

    private AppCompatTextView compoundingFrequencyText;

    private CardView depositFrequencyContainer;

    private CardView compoundingFrequencyContainer;

    private CardView dateOfInvestmentContainer;
    private NestedScrollView scrollView;
    /**
     * Limited to one fraction digit in onActivityCreated(), so 1234.56 shows as 1,234.6 in an English locale.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private AppCompatTextView maturityDateText;
    private Button resetButton;
    private AppBarLayout appBarLayout;

    private Button shareButton;
    /**
     * String resource ids supplied by the calculator in bindViews; the first entry of each list is
     * the default frequency, and the popup menus list the entries in this order.
     */
    private List<Integer> depositFrequencyOptions;
    private List<Integer> compoundingFrequencyOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once per fragment instance; later calls return the same
        // rootView with its existing bindings instead of a new view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_simple_compound_calculator, null);
            needsSetup = true;
        }
        return rootView;
    }

    /**
     * These three getters return the label text as shown: a number with at most one fraction
     * digit, a space and the currency symbol, or 0 and the symbol before any result.
     */
    public String getTotalInterest() {
        return totalInterestText.getText().toString();
    }

    public String getInvestedAmount() {
        return investedValueText.getText().toString();
    }

    public String getMaturityValue() {
        return maturityValueText.getText().toString();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is the host activity; error toasts cast it to BaseCalculatorActivity and other
        // calls cast getActivity() to SimpleCompoundInterestCalculatorActivity, so any other host
        // would fail those casts with ClassCastException.
        context = getActivity();
        numberFormat.setMaximumFractionDigits(1);

        // bindViews must run before bindListeners because the listeners attach to the views it
        // looks up; once needsSetup is false, a recreated view built from the cached rootView is
        // not bound a second time.
        if (needsSetup) {
            bindViews();
            bindListeners();
            ((SimpleCompoundInterestCalculatorActivity) getActivity()).onScreenEnter();
        }
        needsSetup = false;
    }

    private void bindListeners() {
        // Calculate gets its own listener, while reset, the three option cards and the mode toggle
        // go through onClick, which dispatches by view id; share is wired the same way inside
        // bindViews.
        calculateButton.setOnClickListener(calculateClickListener);
        resetButton.setOnClickListener(this);
        compoundingFrequencyContainer.setOnClickListener(this);
        depositFrequencyContainer.setOnClickListener(this);
        dateOfInvestmentContainer.setOnClickListener(this);
        modeYearMonthContainer.setOnClickListener(this);
        // The watcher is given the amount field and the hint label below it; resetCalculator later
        // empties that label.
        depositAmountInput.addTextChangedListener(new AmountLabelWatcher(getActivity(), depositAmountInput, (AppCompatTextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string)));
    }

    private void bindViews() {
        // Both option lists must be non-empty, because get(0) on an empty list throws
        // IndexOutOfBoundsException and setup stops here.
        compoundingFrequencyOptions = calculator.getOptionIconIds();
        compoundingFrequency = compoundingFrequencyOptions.get(0);

        depositFrequencyOptions = calculator.getSectionTitleIds();
        depositFrequency = depositFrequencyOptions.get(0);

        dateOfInvestmentText = rootView.findViewById(R.id.date_of_investment_text);
        investmentDateText = rootView.findViewById(R.id.date_of_simple_compound_date);
        depositFrequencyText = rootView.findViewById(R.id.deposit_frequency_text);
        compoundingFrequencyText = rootView.findViewById(R.id.compounding_frequency_text);

        modeYearMonthContainer = rootView.findViewById(R.id.modeYearMonthContainer);
        investedValueText = rootView.findViewById(R.id.invested_value);
        maturityValueText = rootView.findViewById(R.id.maturity_value);
        totalInterestText = rootView.findViewById(R.id.totalInterest);
        maturityDateText = rootView.findViewById(R.id.maturity_date);
        calculateButton = rootView.findViewById(R.id.calculate);
        resetButton = rootView.findViewById(R.id.reset);
        resultSection = rootView.findViewById(R.id.resultSection);
        scrollView = rootView.findViewById(R.id.parentScroller);
        appBarLayout = getActivity().findViewById(R.id.app_bar_layout);

        shareButton = rootView.findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        // database is read here only for the currency symbol, so an empty result reads as 0, a
        // space and the symbol.
        investedValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(database));
        maturityValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(database));
        totalInterestText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(database));


        depositFrequencyContainer = rootView.findViewById(R.id.deposit_frequency_container);
        compoundingFrequencyContainer = rootView.findViewById(R.id.compounding_frequency_container);
        dateOfInvestmentContainer = rootView.findViewById(R.id.date_of_investment_container);

        depositAmountInput = rootView.findViewById(R.id.deposit_amount);
        interestRateInput = rootView.findViewById(R.id.interest);
        savingTermInput = rootView.findViewById(R.id.saving_term);

        // A new DatePicker starts on the current date, so the label shows today, matching the
        // calendar field, which already holds the current instant.
        final DatePicker datePicker = new DatePicker(context);
        dateOfInvestmentText.setText(getString(R.string.date_of_investment)
                + " " + datePicker.getDayOfMonth() + "-" +
                FinancialCalculatorApplication.MONTHS[datePicker.getMonth()] + "-" + datePicker.getYear());

        depositFrequencyText.setText(getString(R.string.deposit_frequency) + " : " + getString(depositFrequency));
        compoundingFrequencyText.setText(getString(R.string.compounding_frequency) + " : " + getString(compoundingFrequency));
    }

    private void resetCalculator() {
        // Returns the whole screen to its first state: result flag and the activity's stored
        // calculation, empty inputs, years mode, default frequencies, today's date and zero
        // results.
        hasResult = false;
        ((SimpleCompoundInterestCalculatorActivity) getActivity()).setCalculation(null);
        ((SimpleCompoundInterestCalculatorActivity) getActivity()).trackContentSelect("reset_calculator_simple_compound_calculator");
        scrollToTop();
        depositAmountInput.setText("");
        interestRateInput.setText("");
        savingTermInput.setText("");

        // toggleTenureMode flips the flag itself and also restores the hint, the Years and Months
        // colours and the icon animation, so it is called only when months mode is active.
        if (!isYearsMode) {
            toggleTenureMode();
            isYearsMode = true;
        }

        depositFrequency = depositFrequencyOptions.get(0);
        compoundingFrequency = compoundingFrequencyOptions.get(0);

        depositFrequencyText.setText(getString(R.string.deposit_frequency) + " : " + getString(depositFrequency));
        compoundingFrequencyText.setText(getString(R.string.compounding_frequency) + " : " + getString(compoundingFrequency));

        DatePicker datePicker = new DatePicker(context);
        // The stored calendar and the date-of-investment label both return to today.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        dateOfInvestmentText.setText(getString(R.string.date_of_investment) + " " + datePicker.getDayOfMonth() + "-" +
                FinancialCalculatorApplication.MONTHS[datePicker.getMonth()] + "-" + datePicker.getYear());
        investedValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(database));
        maturityValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(database));
        totalInterestText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(database));
        depositAmountInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        investmentDateText.setText("--");
        maturityDateText.setText("--");
        ((SimpleCompoundInterestCalculatorActivity) getActivity()).onScreenExit();
        ((AppCompatTextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string)).setText("");

        // The keyboard is hidden 800 ms later through a Handler on the current thread, after the
        // fields above have been cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
            }
        }, 800);
    }

    /**
     * Validates the inputs, converts the term to months, and either shows an error toast and
     * clears the results or runs the calculation and shows the schedule.
     */
    private View.OnClickListener calculateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // All three fields must be non-empty before any of them is parsed; an amount or rate
            // that is no number, such as a lone ".", is asked for like an empty field.
            if (EmiUtils.isNumber(depositAmountInput.getText().toString()) && EmiUtils.isNumber(interestRateInput.getText().toString())
                    && !savingTermInput.getText().toString().equals("")) {

                investmentAmount = Double.parseDouble(depositAmountInput.getText().toString());
                interestRate = Double.parseDouble(interestRateInput.getText().toString());

                int savingTerm;
                try {
                    // The term gets no number check above, so text that Integer.valueOf rejects,
                    // such as "1.5" or a value beyond int range, is reported as a missing
                    // mandatory field.
                    savingTerm = Integer.valueOf(savingTermInput.getText().toString());
                } catch (NumberFormatException e) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                    resetResults();
                    return;
                }

                // For example, 10 in years mode becomes 120 months, while 10 in months mode stays
                // 10.
                int savingTermInMonth = isYearsMode ? savingTerm * 12 : savingTerm;
                // Checks run in this order and only the first failure is reported: zero amount,
                // zero rate, zero term, rate above 50, then term above 1440 months; 121 years
                // gives 1452 months and is rejected, while 120 years passes.
                if (investmentAmount == 0) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_investment_amount_greater_than_0));
                    resetResults();

                } else if (interestRate == 0) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_greater_than_0));
                    resetResults();
                } else if (savingTermInMonth == 0) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_saving_term_greater_than_0));
                    resetResults();
                } else if (interestRate > 50) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_upto_50));
                    resetResults();
                } else if (savingTermInMonth > 1440) {
                    // 1440 months = 120 years
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_upto_120_yrs));
                    resetResults();
                } else {
                    // The frequencies go in as their string resource ids and the start date as the
                    // calendar's instant in milliseconds.
                    LoanSchedule loanSchedule = calculator.computeSimpleCompoundInterest(
                            investmentAmount,
                            interestRate,
                            savingTermInMonth,
                            depositFrequency,
                            compoundingFrequency,
                            calendar.getTimeInMillis());
                    // A null schedule leaves the labels, hasResult and the activity's stored
                    // calculation as they were, though the view still scrolls to the results
                    // below.
                    if (loanSchedule != null) {
                        hasResult = true;
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
                        ((SimpleCompoundInterestCalculatorActivity) getActivity()).trackContentSelect("calculate_simple_compound_calculator_success");
                        ((SimpleCompoundInterestCalculatorActivity) getActivity()).setCalculation(loanSchedule);

                        investedValueText.setText(numberFormat.format(loanSchedule.getInterest()) + " " + EmiUtils.getCurrencySymbol(database));
                        maturityValueText.setText(numberFormat.format(loanSchedule.getTotal()) + " " + EmiUtils.getCurrencySymbol(database));
                        totalInterestText.setText(numberFormat.format(loanSchedule.getPrincipal()) + " " + EmiUtils.getCurrencySymbol(database));

                        // Dates come from the schedule's start and end calendars, shown as day,
                        // MONTHS name and year, with the zero-based Calendar.MONTH used as the
                        // MONTHS index.
                        investmentDateText.setText(loanSchedule.getStartDate().get(Calendar.DAY_OF_MONTH) + "-" +
                                FinancialCalculatorApplication.MONTHS[loanSchedule.getStartDate().get(Calendar.MONTH)] + "-"
                                + loanSchedule.getStartDate().get(Calendar.YEAR));

                        maturityDateText.setText(loanSchedule.getEndDate().get(Calendar.DAY_OF_MONTH) + "-" +
                                FinancialCalculatorApplication.MONTHS[loanSchedule.getEndDate().get(Calendar.MONTH)] + "-"
                                + loanSchedule.getEndDate().get(Calendar.YEAR));
                    }
                    scrollToResultSection();
                }
            } else {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                resetResults();
            }

        }
    };

    /**
     * Clears only the outcome of a calculation: the flag, the activity's stored calculation, the
     * last parsed amount and rate, the result labels and both dates; inputs, mode, frequencies and
     * the investment date stay.
     */
    private void resetResults() {
        hasResult = false;
        ((SimpleCompoundInterestCalculatorActivity) getActivity()).setCalculation(null);
        investmentAmount = 0;
        interestRate = 0;
        investedValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(database));
        maturityValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(database));
        totalInterestText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(database));
        investmentDateText.setText("--");
        maturityDateText.setText("--");
    }


    /**
     * The app bar is collapsed first, and 700 ms later the scroll view moves down by the absolute
     * distance between the result section's top and the current scroll position; with the section
     * at 1200 px and the view scrolled to 300 px, it scrolls by 900 px.
     */
    private void scrollToResultSection() {
        scrollView.setSmoothScrollingEnabled(true);
        appBarLayout.setExpanded(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollBy(0, Math.abs(resultSection.getTop() - scrollView.getScrollY()));
            }
        }, 700);
    }

    private void scrollToTop() {
        scrollView.scrollTo(scrollView.getBottom(), 0);
        // Expanding the app bar undoes the collapse made by scrollToResultSection.
        appBarLayout.setExpanded(true);
    }

    /**
     * Flips isYearsMode and, to match it, swaps the tenure hint, colours the active Years or
     * Months label dark blue and the other gray, and plays a rotation on the toggle icon.
     */
    private void toggleTenureMode() {

        Animation rotation;
        if (isYearsMode) {
            isYearsMode = false;
            rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_clockwise);
            ((AppCompatTextView) rootView.findViewById(R.id.loan_tenure_hint_dips_string)).setText(R.string.max_360_months);
            ((AppCompatTextView) rootView.findViewById(R.id.modeYears)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_text_color));
            ((AppCompatTextView) rootView.findViewById(R.id.modeMonths)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
        } else {
            isYearsMode = true;
            rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.roatate_ani_clockwise);
            ((AppCompatTextView) rootView.findViewById(R.id.loan_tenure_hint_dips_string)).setText(R.string.max_30_yrs);
            ((AppCompatTextView) rootView.findViewById(R.id.modeYears)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
            ((AppCompatTextView) rootView.findViewById(R.id.modeMonths)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_text_color));
        }
        rootView.findViewById(R.id.toggleImg).startAnimation(rotation);
    }

    /**
     * Shows a date picker dialog and stores the chosen date as the date of investment.
     */
    private void showDatePicker() {
        // The picker opens on the current date, not on the date chosen before; only OK writes to
        // calendar and the label, so cancelling changes neither.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.context);
        final DatePicker datePicker = new DatePicker(context);
        alertBuilder.setView(datePicker);
        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dateOfInvestmentText.setText(getString(R.string.date_of_investment) + " " + datePicker.getDayOfMonth() + "-" +
                        FinancialCalculatorApplication.MONTHS[datePicker.getMonth()] + "-" + datePicker.getYear());
            }
        });
        alertBuilder.setCancelable(true);
        alertBuilder.show();
    }

    /**
     * Builds a plain-text summary of the last result and offers it through the system share
     * chooser; nothing happens until a calculation has succeeded.
     */
    private void shareResult() {
        if (hasResult) {
            ((SimpleCompoundInterestCalculatorActivity) getActivity()).trackContentSelect("share_simple_compound_result_click");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            final String savingTene;
            final int savingTerm;
            try {
                // The term is read again from the input's current text and the current mode, not
                // from the last calculation; if it no longer parses, an error toast is shown and
                // nothing is shared.
                savingTerm = Integer.valueOf(savingTermInput.getText().toString());
            } catch (NumberFormatException e) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                return;
            }
            if (isYearsMode) {
                // The plural is used only above 1: 2 gives "2 Years" and 1 gives "1 Year".
                if (savingTerm > 1) {
                    savingTene = savingTerm + " Years";
                } else {
                    savingTene = savingTerm + " Year";
                }
            } else {
                if (savingTerm > 1) {
                    savingTene = savingTerm + " Months";
                } else {
                    savingTene = savingTerm + " Month";
                }
            }
            // The rate comes from the interestRate field with at most one fraction digit, and the
            // frequencies are resolved from their resource ids; amounts and dates are copied from
            // the labels as displayed.
            intent.putExtra(Intent.EXTRA_TEXT, "Simple & compound Details - \n\n" +
                    "Invested Amount: " + investedValueText.getText().toString() + "\n" +
                    "Interest Rate : " + numberFormat.format(interestRate) + " pa \n " +
                    "Saving Term : " + savingTene + "  \n Deposit Frequency : " + getString(depositFrequency) + " " +
                    " \n Compounding Frequency : " + getString(compoundingFrequency) + " \n" +
                    "\nInvested Amount : " + investedValueText.getText().toString() +
                    "\nMaturity Value : " + maturityValueText.getText().toString() +
                    "\nTotal Interest Value : " + totalInterestText.getText().toString() +
                    "\n" + "\nInvestment Date : "
                    + investmentDateText.getText().toString() +
                    "\nMaturity Date : " + maturityDateText.getText().toString() + "\n\nCalculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid");
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share the result"));
        }
    }

    /**
     * Menu items are added by text only, so a tap is mapped back to a resource id by comparing
     * titles case-insensitively.
     */
    private void showDepositFrequencyMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        for (int titleId : depositFrequencyOptions) {
            popupMenu.getMenu().add(getResources().getString(titleId));
        }
        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The first option whose text matches wins; if none matches, depositFrequency
                // keeps its old value, and the label is rewritten either way.
                for (int optionId : depositFrequencyOptions) {
                    if (SimpleCompoundCalculatorFragment.this.getString(optionId).equalsIgnoreCase(item.getTitle().toString())) {
                        depositFrequency = optionId;
                        break;
                    }
                }

                depositFrequencyText.setText(SimpleCompoundCalculatorFragment.this.getString(R.string.deposit_frequency) +
                        " : " + SimpleCompoundCalculatorFragment.this.getString(depositFrequency));
                return true;
            }
        });
    }

    /**
     * Works like showDepositFrequencyMenu, over compoundingFrequencyOptions and
     * compoundingFrequency.
     */
    private void showCompoundingFrequencyMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        for (int titleId : compoundingFrequencyOptions) {
            popupMenu.getMenu().add(getResources().getString(titleId));
        }
        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                for (int optionId : compoundingFrequencyOptions) {
                    if (SimpleCompoundCalculatorFragment.this.getString(optionId).equalsIgnoreCase(item.getTitle().toString())) {
                        compoundingFrequency = optionId;
                        break;
                    }
                }

                compoundingFrequencyText.setText(SimpleCompoundCalculatorFragment.this.getString(R.string.compounding_frequency) +
                        " : " + SimpleCompoundCalculatorFragment.this.getString(compoundingFrequency));
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles only the views registered with this listener; any other id is ignored.
        int id = view.getId();
        if (id == R.id.date_of_investment_container) {
            showDatePicker();
        } else if (id == R.id.deposit_frequency_container) {
            showDepositFrequencyMenu(view);
        } else if (id == R.id.compounding_frequency_container) {
            showCompoundingFrequencyMenu(view);
        } else if (id == R.id.modeYearMonthContainer) {
            toggleTenureMode();
        } else if (id == R.id.reset) {
            resetCalculator();
        } else if (id == R.id.share) {
            shareResult();
        }
    }
}
