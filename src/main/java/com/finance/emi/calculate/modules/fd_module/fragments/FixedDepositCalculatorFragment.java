package com.finance.emi.calculate.modules.fd_module.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

import dagger.android.support.DaggerFragment;

/**
 * Fixed Deposit Calculator fragment for computation
 * and display of the values
 */
public class FixedDepositCalculatorFragment extends DaggerFragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Reference for the calculator instance
     */
    CalculatorFactory calculator;

    /**
     * Settings holder for the currency chosen by the user
     */
    KeyValueDatabase currencySettings;

    /**
     * Flag indicating whether the fragment view has been inflated
     */
    private boolean viewInflated;

    /**
     * Root view holding all the components
     */
    private View rootView;

    /**
     * Context of the host activity
     */
    private Context context;

    /**
     * Scroller layout reference
     */
    private NestedScrollView scrollView;

    /**
     * App bar layout reference
     */
    private AppBarLayout appBarLayout;

    /**
     * Result section reference
     */
    private View resultSection;

    /**
     * Instance of a calendar for date management
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Text views to display the breakup for the calculation
     */
    private AppCompatTextView dateOfFdText, typeOfFdText, investedValueText, maturityValueText, totalInterestText,
            currencyHintText, investmentDateText, maturityDateText;

    /**
     * Cards for choosing the FD type and the FD date
     */
    private CardView typeCard, dateCard;

    /**
     * Buttons for user interaction
     */
    private Button calculateButton, shareButton, resetButton;

    /**
     * Text value holders for amount, interest etc
     */
    private EditText amountInput, interestInput, yearsInput, monthsInput, daysInput;

    /**
     * Number formatter display results
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Active values used for calculation
     */
    private double investedAmount, interestRate;

    /**
     * Exclusive options for FD mode
     */
    private List<Integer> termOptions;

    /**
     * Selected type i.e short/long term
     */
    private Integer selectedTerm;

    /**
     * Flag indicating whether a result has been computed
     */
    private boolean hasResult = false;

    /**
     * Holders for input terms
     */
    private int years = 0, months = 0, days = 0;

    /**
     * Empty public constructor as required
     */
    public FixedDepositCalculatorFragment() {
    }

    /**
     * Click listener for the calculate button
     * checks field sanity and updates the values for display
     * on card
     */
    private View.OnClickListener calculateClickListener = new View.OnClickListener() {
        // Checks run in order and the first failure wins. Every failure clears the previous
        // result, so a stale result is never shown next to new input.
        @Override
        public void onClick(View v) {
            // Not all fields have been filled, alert the user. Unparsable text such as a lone "."
            // in the amount or rate is asked for like an empty field.
            if (!EmiUtils.isNumber(amountInput.getText().toString()) || !EmiUtils.isNumber(interestInput.getText().toString()) ||
                    (yearsInput.getText().toString().equals("") &&
                            monthsInput.getText().toString().equals("") && daysInput.getText().toString().equals(""))) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                // Also resets hasResult, so Share does nothing until the next successful
                // calculation.
                clearResult();
                return;
            }


            // Both strings are numbers here because of the check above.
            investedAmount = Double.parseDouble(amountInput.getText().toString());
            interestRate = Double.parseDouble(interestInput.getText().toString());

            // calculating the total days of investment, to check if sanity conditions are
            // satisfied, i.e term should be:
            //      at least 180 days unless short term is selected
            //      at most 180 days if short term is selected

            String monthsStr = monthsInput.getText().toString();
            // Blank tenure fields count as 0. The years/months/days fields are kept after this
            // handler because shareResult uses them to build the term text.
            String yearsStr = yearsInput.getText().toString();
            String daysStr = daysInput.getText().toString();
            if (monthsStr.length() > 0) {
                months = Integer.valueOf(monthsStr);
            } else {
                months = 0;
            }

            if (yearsStr.length() > 0) {
                years = Integer.valueOf(yearsStr);
            } else {
                years = 0;
            }

            if (daysStr.length() > 0) {
                days = Integer.valueOf(daysStr);
            } else {
                days = 0;
            }


            // This local shadows the days field. It holds the whole tenure in days, while
            // FixedDepositCalculatorFragment.this.days is only the days component the user typed.
            int days = daysUntil(years, months, FixedDepositCalculatorFragment.this.days);

            // Each check reads the values parsed above. Zero amount, zero rate and an all-zero
            // tenure are rejected before the 180-day rules, so those rules never see an empty
            // term.
            if (investedAmount == 0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_investment_amount_greater_than_0));
                clearResult();
            } else if (interestRate == 0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_greater_than_0));
                clearResult();
            } else if (months == 0 && years == 0 && FixedDepositCalculatorFragment.this.days == 0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_greate_than_0));
                clearResult();
            } else if (days < 180 && selectedTerm != R.string.short_term_fd) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_more_than_180));
                clearResult();
            } else if (days > 180 && selectedTerm == R.string.short_term_fd) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_up_to_180));
                clearResult();
            } else if (interestRate > 50) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_upto_50));
                clearResult();
            } else if (days > 43200) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_upto_120_yrs));
                clearResult();
            } else {

                // The typed components are passed as entered, not the day total. The start date is
                // the one chosen in the date picker, or the current time if none was picked.
                LoanSchedule calculationResult = calculator.computeFixedDeposit(investedAmount, interestRate, years, months, FixedDepositCalculatorFragment.this.days, selectedTerm, calendar.getTimeInMillis());
                // If the calculator returns null, the displayed values stay as they were, but the
                // screen still scrolls to the result section.
                if (calculationResult != null) {
                    hasResult = true;
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
                    ((FixedDepositCalculatorActivity) getActivity()).trackContentSelect("calculate_fixed_deposit_success");
                    ((FixedDepositCalculatorActivity) getActivity()).setCalculatorModel(calculationResult);
                    // Each value is stored as a formatted string with the currency symbol.
                    // shareResult and the getters read these texts back as they are.
                    investedValueText.setText(numberFormat.format(calculationResult.getInterest()) + " " + EmiUtils.getCurrencySymbol(currencySettings));
                    maturityValueText.setText(numberFormat.format(calculationResult.getTotal()) + " " + EmiUtils.getCurrencySymbol(currencySettings));
                    totalInterestText.setText(numberFormat.format(calculationResult.getPrincipal()) + " " + EmiUtils.getCurrencySymbol(currencySettings));
                    // MONTHS is indexed by Calendar.MONTH, which is zero-based (January is
                    // 0).
                    investmentDateText.setText(calculationResult.getStartDate().get(Calendar.DAY_OF_MONTH) + "-"
                            + FinancialCalculatorApplication.MONTHS[calculationResult.getStartDate().get(Calendar.MONTH)] + "-" + calculationResult.getStartDate().get(Calendar.YEAR));
                    maturityDateText.setText(calculationResult.getEndDate().get(Calendar.DAY_OF_MONTH) + "-"
                            + FinancialCalculatorApplication.MONTHS[calculationResult.getEndDate().get(Calendar.MONTH)] + "-" + calculationResult.getEndDate().get(Calendar.YEAR));
                }
                scrollToResultSection();
            }
        }
    };

    /**
     * Helper method, calculating the total number of days in the future
     * considering that today is the base date
     *
     * @param years  base value of years
     * @param months pivot value for months
     * @param days   pivot value of days
     * @return integer value representing the total days
     */

    private int daysUntil(int years, int months, int days) {
        // The count always starts from the current moment, not from the deposit date in the
        // calendar field.
        Calendar current = Calendar.getInstance();

        Calendar endTime = Calendar.getInstance();
        // Years, then months, then days are added. Adding months clamps to the month's last day,
        // e.g. 31 January plus 1 month gives the end of February.
        endTime.add(Calendar.YEAR, years);
        endTime.add(Calendar.MONTH, months);
        endTime.add(Calendar.DAY_OF_YEAR, days);

        // current is created first, so for non-negative input the difference is not negative.
        long difference = endTime.getTimeInMillis() - current.getTimeInMillis();
        // 86,400,000 ms per day, which fits in an int. Integer division drops partial days, so a
        // span that is an hour short of a full day counts as one day less. For example, 6 months
        // from 15 January gives 181.
        long diffDays = difference / (24 * 60 * 60 * 1000);
        return (int) diffDays;
    }

    /**
     * Binds property change listeners to the controls
     */
    private void bindListeners() {
        typeCard.setOnClickListener(this);
        dateCard.setOnClickListener(this);

        shareButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        // The calculate button has its own listener. All other clicks go through onClick(View) by
        // view id.
        calculateButton.setOnClickListener(calculateClickListener);

        // bindViews must run first, because this uses amountInput and rootView.
        amountInput.addTextChangedListener(new AmountLabelWatcher(getActivity(), amountInput, (AppCompatTextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string)));
    }

    /**
     * Binds references to the inflated views
     */
    private void bindViews() {
        // The first option is the default mode, both here and after reset.
        termOptions = calculator.getIconIds();
        selectedTerm = termOptions.get(0);
        dateOfFdText = (AppCompatTextView) rootView.findViewById(R.id.dateOfFixedDepositText);

        typeCard = (CardView) rootView.findViewById(R.id.typeOfFD);
        dateCard = (CardView) rootView.findViewById(R.id.dateOfFixedDeposit);

        typeOfFdText = (AppCompatTextView) rootView.findViewById(R.id.typeOfFDText);
        investedValueText = (AppCompatTextView) rootView.findViewById(R.id.invested_value);
        maturityValueText = (AppCompatTextView) rootView.findViewById(R.id.maturity_value);
        totalInterestText = (AppCompatTextView) rootView.findViewById(R.id.totalInterest);
        currencyHintText = (AppCompatTextView) rootView.findViewById(R.id.currencyHint);

        resultSection = rootView.findViewById(R.id.resultSection);

        // Needs currencySettings to be injected before the views are bound.
        currencyHintText.setText(EmiUtils.getCurrencySymbol(currencySettings));

        shareButton = (Button) rootView.findViewById(R.id.share);
        resetButton = (Button) rootView.findViewById(R.id.reset);

        investedValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        maturityValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        totalInterestText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));

        investmentDateText = (AppCompatTextView) rootView.findViewById(R.id.date_of_fd_date);
        maturityDateText = (AppCompatTextView) rootView.findViewById(R.id.maturity_date);

        calculateButton = (Button) rootView.findViewById(R.id.calculate);

        amountInput = (EditText) rootView.findViewById(R.id.amount_deposit);
        interestInput = (EditText) rootView.findViewById(R.id.interest);
        yearsInput = (EditText) rootView.findViewById(R.id.tenureYears);
        monthsInput = (EditText) rootView.findViewById(R.id.tenureMonths);
        daysInput = (EditText) rootView.findViewById(R.id.tenureDays);

        scrollView = (NestedScrollView) rootView.findViewById(R.id.parentScroller);
        // The app bar belongs to the host activity, not to this fragment's layout.
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar_layout);

        // This picker is created only to read today's date. It is never shown.
        DatePicker datePicker = new DatePicker(context);
        dateOfFdText.setText(getString(R.string.date_of_fd) + " " + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()]
                + "-" + datePicker.getYear());

        typeOfFdText.setText(getString(R.string.mode) + " : " + getString(selectedTerm));

    }

    /**
     * Helper method for date selection, shows
     * a date picker
     */
    private void showDatePicker() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);

        final DatePicker datePicker = new DatePicker(context);
        builder.setView(datePicker);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the date part of calendar is set. The time of day stays as it was when
                // calendar was created.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dateOfFdText.setText(getString(R.string.date_of_fd) + " : " + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()]
                        + "-" + datePicker.getYear());
            }
        });

        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Helper method reset all the values updating text views
     * and resetting to the seed
     */
    private void reset() {
        // Clears the result state the same way clearResult does, but also empties every input and
        // restores the default mode and today's date.
        hasResult = false;
        ((FixedDepositCalculatorActivity) getActivity()).setCalculatorModel(null);
        ((FixedDepositCalculatorActivity) getActivity()).trackContentSelect("reset_calculator_fixed_deposit");

        scrollToTop();
        amountInput.setText("");
        interestInput.setText("");
        yearsInput.setText("");
        monthsInput.setText("");
        daysInput.setText("");

        selectedTerm = termOptions.get(0);
        typeOfFdText.setText(getString(R.string.mode) + " : " + getString(selectedTerm));

        DatePicker datePicker = new DatePicker(context);
        // Sets calendar back to today, so the next calculation starts from the current date again.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        dateOfFdText.setText(getString(R.string.date_of_fd) + " " + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()]
                + "-" + datePicker.getYear());

        investedValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        maturityValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        totalInterestText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));

        amountInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));

        investmentDateText.setText("--");
        maturityDateText.setText("--");
        ((FixedDepositCalculatorActivity) getActivity()).onScreenExit();
        ((AppCompatTextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string)).setText("");

        // The keyboard is hidden 800 ms later, through the host kept in context, so it still
        // runs when the screen was left in the meantime.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
            }
        }, 800);


    }

    /**
     * Scrolls the parent scroll view back to the top and
     * expands the app bar
     */
    private void scrollToTop() {
        // The second argument is the y offset; 0 puts the view at its top.
        scrollView.scrollTo(scrollView.getBottom(), 0);
        appBarLayout.setExpanded(true);
    }

    /**
     * Creates a share intent for breakup of the calculated
     * investments
     */
    private void shareResult() {

        // Does nothing unless the last calculation succeeded. A reset or a failed validation
        // clears hasResult.
        if (!hasResult)
            return;

        ((FixedDepositCalculatorActivity) getActivity()).trackContentSelect("share_fd_result_click");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        String year = "year";
        String month = "month";

        String day = "day";

        // The plural is used only for values above 1. Components equal to 0 are left out below,
        // e.g. 2 years 0 months 5 days gives "2 years 5 days ".
        if (years > 1)
            year = "years";
        if (months > 1)
            month = "months";
        if (days > 1)
            day = "days";


        StringBuilder periodString = new StringBuilder();
        if (years > 0) {
            periodString.append(years).append(" ");
            periodString.append(year).append(" ");
        }

        if (months > 0) {
            periodString.append(months).append(" ");
            periodString.append(month).append(" ");
        }

        if (days > 0) {
            periodString.append(days).append(" ");
            periodString.append(day).append(" ");
        }

        // Amounts come from the displayed texts, so they already carry the currency symbol and the
        // two-decimal formatting.
        String sharebody = "Fixed Deposit Details - \n" + "\nInvested Amount: " + investedValueText.getText().toString() +

                "\nInterest Rate : " + numberFormat.format(interestRate) + " pa\n Term : " + periodString + " "

                + " \n Mode : " + getString(selectedTerm)

                + " " + "\n\nInvested Amount : " + investedValueText.getText().toString() +

                "\nMaturity Value : " + maturityValueText.getText().toString() +

                "\nTotal Interest Value : " + totalInterestText.getText().toString() +

                "\n\nInvestment Date : " + investmentDateText.getText().toString() +

                "\nMaturity Date : " + maturityDateText.getText().toString() + "\n\nCalculated by: https://play" +
                ".google.com/store/apps/details?id=com.finance.emi.calculate.paid";
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharebody);

        shareIntent.setType("text/plain");

        startActivity(Intent.createChooser(shareIntent, "Share the result"));
    }

    /**
     * Slowly scrolls to the result section based on the
     * current scroll position
     */
    private void scrollToResultSection() {
        scrollView.setSmoothScrollingEnabled(true);
        appBarLayout.setExpanded(false);
        // The scroll distance is measured only when the runnable runs, 700 ms after the app bar
        // starts collapsing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollBy(0, Math.abs(resultSection.getTop() - scrollView.getScrollY()));
            }
        }, 700);
    }

    /**
     * Resets the text display and thereby clear the
     * computation result
     */
    private void clearResult() {
        // The typed tenure fields years, months and days are not reset here. Only the result,
        // amount and rate are.
        hasResult = false;
        ((FixedDepositCalculatorActivity) getActivity()).setCalculatorModel(null);
        investedAmount = 0;
        interestRate = 0;
        investedValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        maturityValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        totalInterestText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        investmentDateText.setText("--");
        maturityDateText.setText("--");
    }

    /**
     * Shows a popup menu listing the FD modes
     */
    private void showTermPopup(View anchorView) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchorView);
        // Menu items are identified by their text only. onMenuItemClick maps the title back to a
        // string id.
        for (int optionId : termOptions) {
            popupMenu.getMenu().add(getResources().getString(optionId));
        }

        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(this);
    }

    /**
     * The view is inflated once and then reused. viewInflated marks that first inflation, so views
     * and listeners are bound only once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            viewInflated = true;
            rootView = inflater.inflate(R.layout.fragment_fd_calculator, null);
        }
        return rootView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Titles are compared ignoring case. If two options have the same text, the first one
        // wins. With no match, the previous selection is kept.
        for (int id : termOptions) {
            if (getString(id).equalsIgnoreCase(item.getTitle().toString())) {
                selectedTerm = id;
                break;
            }
        }
        typeOfFdText.setText(getString(R.string.mode) + " : " + getString(selectedTerm));
        return true;
    }

    /**
     * Gets total interest amount for the investment
     *
     * @return String representation of the total interest
     */
    public String getTotalInterest() {
        return totalInterestText.getText().toString();
    }

    /**
     * Getter for the total invest amount based
     * on the results
     *
     * @return formatted string of the investment amount
     */
    public String getInvestedAmount() {
        return investedValueText.getText().toString();
    }

    /**
     * Getter for the total maturity amount on
     * the investment
     *
     * @return formatted string from the result
     */

    public String getMaturityAmount() {
        return maturityValueText.getText().toString();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Results show at most two decimals, e.g. 1234.5678 is shown as 1,234.57 in a locale that
        // groups digits.
        numberFormat.setMaximumFractionDigits(2);
        // viewInflated is true only after a fresh inflation, so binding and onScreenEnter happen
        // once per inflated view.
        if (viewInflated) {
            bindViews();
            bindListeners();
            ((FixedDepositCalculatorActivity) getActivity()).onScreenEnter();
            viewInflated = false;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.dateOfFixedDeposit) {
            showDatePicker();
        } else if (viewId == R.id.typeOfFD) {
            showTermPopup(view);
        } else if (viewId == R.id.reset) {
            reset();
        } else if (viewId == R.id.share) {
            shareResult();
        }
    }
}
