/*
 * Validates a recurring deposit form, sends the deposit amount, annual rate, term in months and
 * start date to calculator.computeRecurringDeposit, and writes the returned LoanSchedule into
 * result fields while also handing it to the host activity. The view is inflated once and kept in
 * rootView, and onActivityCreated binds views and registers listeners only on that first pass,
 * guarded by needsInit. Every failed check runs resetResults, so a rejected input clears any
 * earlier result on screen and in the host. The calculated flag is set only after a non-null
 * schedule and decides whether sharing does anything; the host must be a
 * RecurringDepositCalculatorActivity, also cast to BaseCalculatorActivity for error toasts.
 */
package com.finance.emi.calculate.modules.rd_module.fragments;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import dagger.android.support.DaggerFragment;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.financial.calculator.watcher.AmountLabelWatcher;
import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.Calendar;

/**
 * Recurring deposit calculator screen. It checks the amount, rate and tenure, passes them with the
 * start date to calculator.computeRecurringDeposit, and shows the result. calculator and currencySettings
 * are package-private so RecurringDepositFragmentInjector can set them before the view is bound.
 */
public class RecurringDepositFragment extends DaggerFragment implements View.OnClickListener {

    /**
     * Scroll target for scrollToResultSection; its top offset decides how far the form scrolls
     * after a calculation.
     */
    private View resultSection;
    private AppCompatTextView dateText;
    private AppCompatTextView investedText;
    private AppCompatTextView maturityText;
    private AppCompatTextView totalInterestText;
    private AppCompatTextView investmentDateText;
    private AppCompatTextView maturityDateText;

    private CardView dateCard;

    private EditText amountInput;
    private EditText interestInput;
    private EditText tenureInput;

    private Button calculateButton;
    private Button shareButton;
    private Button resetButton;

    private NestedScrollView scrollView;
    private AppBarLayout appBarLayout;
    private Context context;

    /**
     * Start date passed in epoch milliseconds to the calculation. It begins at the current moment,
     * and later set(year, month, day) calls replace only the date fields, so the time of day from
     * creation stays.
     */
    private Calendar startDate = Calendar.getInstance();

    /**
     * Parsed from the inputs on each Calculate press and set back to 0 by resetResults;
     * interestRate is also printed in the shared text.
     */
    private double depositAmount;
    private double interestRate;

    /**
     * Uses the default locale. Its fraction digits are limited to 1 in onActivityCreated(...), before any result
     * is formatted.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * True only after a calculation returned a schedule; shareResult does nothing while it is
     * false, and both resetResults and resetCalculator clear it.
     */
    private boolean calculated = false;
    /**
     * Saving term as typed, in months, used only for the wording of the shared text. It is stored
     * before the multiple-of-3 check, and neither reset method clears it.
     */
    private double tenureMonths = 0;

    /**
     * Set when onCreateView inflates a new root view, so onActivityCreated binds that view exactly
     * once.
     */
    private boolean needsInit;

    /**
     * Kept across view recreation, so the same hierarchy with its entered values and results is
     * returned again.
     */
    private android.view.View rootView;

    /**
     * Read by EmiUtils.getCurrencySymbol each time an amount is written to the screen.
     */
    KeyValueDatabase currencySettings;

    CalculatorFactory calculator;

    public RecurringDepositFragment() {
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast and
     * resetResults: empty fields, term not a multiple of 3, unparsable numbers, zero amount, zero
     * rate, zero term, rate above 50, term above 1440 months.
     */
    private android.view.View.OnClickListener calculateClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if( (amountInput.getText().toString()).equals("")
                    || (interestInput.getText().toString()).equals("")
                    || (tenureInput.getText().toString()).equals("") ) {
                ((BaseCalculatorActivity)context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                resetResults();
                return;
            }


            // By here the tenure field holds text, since the empty check above has returned
            // otherwise, so the block below always parses it.
            Integer savingTerm = 0;

            if (tenureInput.getText().length() > 0) {
                String savingTermStr = tenureInput.getText().toString();

                // Integer.valueOf reads the whole text as a base-10 int. Example for the quarter
                // check: 7 gives 7 % 3 = 1 and is rejected, 12 passes, and 0 also passes (0 % 3 =
                // 0) and is caught by the zero check further down.
                savingTerm = Integer.valueOf(savingTermStr);

                // Kept as a double for shareResult, before the quarter check decides whether the
                // term is accepted.
                if (tenureInput.length() > 0)
                    tenureMonths = Double.valueOf(savingTermStr);

                // The saving term has to be given in whole quarters
                if((savingTerm % 3) != 0) {
                    ((BaseCalculatorActivity)context).showErrorToast(getString(R.string.error_tenure_multiples_of_3_months));
                    resetResults();
                    return;
                }
            }

            // A lone "." is no number, and is refused as an empty field is.
            try {
                // The amount is parsed first; if the rate then fails, depositAmount briefly holds
                // the new value until resetResults sets it back to 0.
                depositAmount = Double.parseDouble(amountInput.getText().toString());
                interestRate = Double.parseDouble(interestInput.getText().toString());
            } catch (NumberFormatException e) {
                ((BaseCalculatorActivity)context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                resetResults();
                return;
            }

            // Exact comparison with 0: an entry such as 0.00 parses to 0.0 and is refused, while
            // any non-zero value goes on.
            if (depositAmount == 0) {
                ((BaseCalculatorActivity)context).showErrorToast(getString(R.string.please_enter_investment_amount_greater_than_0));
                resetResults();
                return;
            }

            if (interestRate == 0) {
                ((BaseCalculatorActivity)context).showErrorToast(getString(R.string.please_enter_interest_rate_greater_than_0));
                resetResults();
                return;
            }

            // Reached with 0 when the term was typed as 0 or 00, which passed the quarter check.
            if (savingTerm == 0) {
                ((BaseCalculatorActivity)context).showErrorToast(getString(R.string.please_enter_saving_term_greater_than_0));
                resetResults();
                return;
            }

            // A rate above 50 is refused; exactly 50 is accepted.
            if(interestRate>50) {
                ((BaseCalculatorActivity)context).showErrorToast(getString(R.string.please_enter_interest_rate_upto_50));
                resetResults();
                return;
            }

            // 1440 = 120 × 12, so the longest accepted term is 120 years; 1440 itself passes.
            if(savingTerm>1440) {
                ((BaseCalculatorActivity)context).showErrorToast(getString(R.string.please_enter_tenure_upto_120_yrs));
                resetResults();
                return;
            }

            // A null schedule leaves the result fields and the calculated flag as they were.
            LoanSchedule loanSchedule = calculator.computeRecurringDeposit(depositAmount, interestRate, savingTerm, startDate.getTimeInMillis());

            if (loanSchedule != null) {
                calculated = true;

                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed through the scroll view's window token before the results
                // are written.
                imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);

                ((RecurringDepositCalculatorActivity)getActivity()).trackContentSelect("calculate_recurring_deposit_success");

                ((RecurringDepositCalculatorActivity) getActivity()).setCalculationResult(loanSchedule);

                // Each amount is formatted with at most one fraction digit in the default locale
                // and followed by the currency symbol, e.g. 12345.67 becomes 12,345.7 in an
                // English locale.
                investedText.setText(numberFormat.format(loanSchedule.getInterest()) + " " + EmiUtils.getCurrencySymbol(currencySettings));
                maturityText.setText(numberFormat.format(loanSchedule.getTotal()) + " " + EmiUtils.getCurrencySymbol(currencySettings));
                totalInterestText.setText(numberFormat.format(loanSchedule.getPrincipal())  + " " + EmiUtils.getCurrencySymbol(currencySettings));

                // Calendar.MONTH is 0-based, so it indexes MONTHS directly: the third month reads
                // MONTHS[2], giving text in day-month-year order.
                investmentDateText.setText(loanSchedule.getStartDate().get(Calendar.DAY_OF_MONTH)+"-"+FinancialCalculatorApplication.MONTHS[loanSchedule.getStartDate().get(Calendar.MONTH)]+"-"+loanSchedule.getStartDate().get(Calendar.YEAR));
                maturityDateText.setText(loanSchedule.getEndDate().get(Calendar.DAY_OF_MONTH)+"-"+FinancialCalculatorApplication.MONTHS[loanSchedule.getEndDate().get(Calendar.MONTH)]+"-"+loanSchedule.getEndDate().get(Calendar.YEAR));
            }

            // Runs whether or not a schedule came back.
            scrollToResultSection();
        }
    };

    /**
     * Shared failure path of the Calculate checks: clears the flag and the host's result, zeroes
     * the parsed values and shows zero amounts and "--" dates, but leaves the inputs, startDate
     * and tenureMonths untouched so the entry can be corrected.
     */
    private void resetResults() {
        calculated = false;
        ((RecurringDepositCalculatorActivity) getActivity()).setCalculationResult(null);

        depositAmount = 0;
        interestRate = 0;

        investedText.setText(0 + " " + EmiUtils.getCurrencySymbol(currencySettings));
        maturityText.setText(0 + " " + EmiUtils.getCurrencySymbol(currencySettings));
        totalInterestText.setText(0 + " " + EmiUtils.getCurrencySymbol(currencySettings));

        investmentDateText.setText("--");
        maturityDateText.setText("--");
    }

    /**
     * Needs bindViews first, since every view used here is looked up there. The date card, share
     * and reset buttons go to this fragment's onClick, while Calculate has its own listener.
     */
    private void setupListeners() {

        dateCard.setOnClickListener(this);

        shareButton.setOnClickListener(this);

        resetButton.setOnClickListener(this);

        calculateButton.setOnClickListener(calculateClickListener);

        // The watcher gets the amount field and the hint label under it; TextView keeps every
        // watcher added, so the needsInit guard is what keeps this from being registered twice on
        // a reused view.
        amountInput.addTextChangedListener(new AmountLabelWatcher(getActivity(), amountInput, (AppCompatTextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string)));
    }

    /**
     * Looks up every view from rootView except the app bar, which comes from the activity's
     * layout, and writes the starting zero amounts and today's date label.
     */
    private void bindViews() {
        ((RecurringDepositCalculatorActivity)getActivity()).trackScreen("stats_recurring_deposit_screen");

        dateText = (AppCompatTextView) rootView.findViewById(R.id.dateOfRecurringDepositText);

        dateCard = (CardView)rootView.findViewById(R.id.dateOfRecurringDeposit);

        investedText = (AppCompatTextView) rootView.findViewById(R.id.invested_value);

        maturityText = (AppCompatTextView) rootView.findViewById(R.id.maturity_value);

        totalInterestText = (AppCompatTextView) rootView.findViewById(R.id.totalInterest);

        resultSection = rootView.findViewById(R.id.resultSection);

        // Starting text for each amount: 0 followed by the currency symbol.
        investedText.setText(0 + " " + EmiUtils.getCurrencySymbol(currencySettings));
        maturityText.setText(0 + " " + EmiUtils.getCurrencySymbol(currencySettings));
        totalInterestText.setText(0 + " " + EmiUtils.getCurrencySymbol(currencySettings));

        shareButton = (Button)rootView.findViewById(R.id.share);

        resetButton = (Button)rootView.findViewById(R.id.reset);

        investmentDateText = (AppCompatTextView)rootView.findViewById(R.id.date_of_rd_date);

        maturityDateText = (AppCompatTextView)rootView.findViewById(R.id.maturity_date);

        calculateButton = (Button)rootView.findViewById(R.id.calculate);

        amountInput = (EditText)rootView.findViewById(R.id.amount_deposit);

        interestInput = (EditText)rootView.findViewById(R.id.interest);

        tenureInput = (EditText)rootView.findViewById(R.id.saving_term);

        scrollView = (NestedScrollView)rootView.findViewById(R.id.parentScroller);

        appBarLayout = (AppBarLayout)getActivity().findViewById(R.id.app_bar_layout);

        // A new DatePicker opens on the current date, so it serves here only to read today's day,
        // month and year for the label.
        final DatePicker picker =  new DatePicker(context);

        dateText.setText(getString(R.string.date_of_rd)+" "+picker.getDayOfMonth()+"-"+FinancialCalculatorApplication.MONTHS[picker.getMonth()]+"-"+picker.getYear());
    }

    /**
     * Opens a dialog around a fresh DatePicker set to today, not to the stored startDate; only OK
     * writes the picked date into startDate and the label, and cancelling keeps the previous date.
     */
    private void showDatePicker() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        final DatePicker picker =  new DatePicker(context);

        dialog.setView(picker);



        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startDate.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());

                dateText.setText(getString(R.string.date_of_rd)+" : "+picker.getDayOfMonth()+"-"+FinancialCalculatorApplication.MONTHS[picker.getMonth()]+"-"+picker.getYear());
            }
        });

        dialog.setCancelable(true);

        dialog.show();
    }

    /**
     * Behind the Reset button: clears the flag and the host's result, empties the three inputs,
     * puts startDate back to today, shows zero amounts and "--" dates, restores the amount field's
     * border, clears the hint label and calls the host's onScreenExit. depositAmount and
     * interestRate keep their values until the next Calculate overwrites them.
     */
    private void resetCalculator() {
        calculated = false;
        ((RecurringDepositCalculatorActivity) getActivity()).setCalculationResult(null);
        ((RecurringDepositCalculatorActivity)getActivity()).trackContentSelect("reset_calculator_recurring_deposit");

        scrollToTop();

        amountInput.setText("");
        interestInput.setText("");
        tenureInput.setText("");
        tenureInput.getText().toString();

        final DatePicker picker =  new DatePicker(context);

        // Replaces only the date fields of startDate with today's, keeping its stored time of day.
        startDate.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());

        dateText.setText(getString(R.string.date_of_rd)+" "+picker.getDayOfMonth()+"-"+FinancialCalculatorApplication.MONTHS[picker.getMonth()]+"-"+picker.getYear());

        investedText.setText(0 + " " + EmiUtils.getCurrencySymbol(currencySettings));
        maturityText.setText(0 + " " + EmiUtils.getCurrencySymbol(currencySettings));
        totalInterestText.setText(0 + " " + EmiUtils.getCurrencySymbol(currencySettings));

        amountInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));

        investmentDateText.setText("--");
        maturityDateText.setText("--");

        ((RecurringDepositCalculatorActivity) getActivity()).onScreenExit();
        ((AppCompatTextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string)).setText("");
        // The keyboard is hidden 800 ms later on the current thread's looper, through the host
        // kept in context, so it still runs when the screen was left in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
            }
        }, 800);
    }

    private void scrollToTop() {
        scrollView.scrollTo(scrollView.getBottom(), 0);
        // Expands the app bar so the header is shown again.
        appBarLayout.setExpanded(true);
    }

    /**
     * Builds a plain-text summary from the texts on screen, so it matches what is displayed, and
     * opens a share chooser; nothing happens before a successful calculation.
     */
    private void shareResult() {
        if(calculated) {
            ((RecurringDepositCalculatorActivity)getActivity()).trackContentSelect("share_rd_result_click");

            Intent sendIntent = new Intent();

            sendIntent.setAction(Intent.ACTION_SEND);

            // "month" for a term of 1 or less, "months" above it; a term of 12 adds "12 months "
            // to the text, and a term of 0 leaves the term part empty.
            String month = "month";
            if(tenureMonths > 1)
                month = "months";

            StringBuilder tenureMonthsSB = new StringBuilder();
            if (tenureMonths > 0) {
                tenureMonthsSB.append((int) tenureMonths);
                tenureMonthsSB.append(" ");
                tenureMonthsSB.append(month);
                tenureMonthsSB.append(" ");
            }


            // The rate goes through numberFormat, so it shows at most one fraction digit: 7.25
            // becomes 7.2 under its default half-even rounding.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Recurring Deposit Details - " + "\n\n" + "Invested Amount: "
                    + investedText.getText().toString() + "\nInterest Rate : " + numberFormat.format(interestRate) + " pa" + "\n Term : "
                    +tenureMonthsSB+" \n\n" +"Invested Amount : " + investedText.getText().toString()
                    + "\nMaturity Value : " + maturityText.getText().toString() + "\nTotal Interest Value : "
                    + totalInterestText.getText().toString() +"\n\nInvestment Date : " + investmentDateText.getText().toString()
                    + "\nMaturity Date : " + maturityDateText.getText().toString()
                    +"\n\nCalculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid");

            sendIntent.setType("text/plain");

            startActivity(Intent.createChooser(sendIntent, "Share the result"));
        }
    }

    /**
     * Collapses the app bar, then scrolls 700 ms later on the current thread's looper. The
     * distance is the gap between the result section's top and the current scroll position, e.g. a
     * top of 900 with scrollY 200 scrolls by 700.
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

    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once per fragment instance; needsInit marks the fresh inflation so binding
        // happens in onActivityCreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rd_calculator, null);
            needsInit = true;
        }
        return rootView;
    }

    /**
     * Each getter returns the displayed text with the currency symbol; before any calculation or
     * after a reset it is 0 and the symbol.
     */
    public String getTotalInterest() {
        return totalInterestText.getText().toString();
    }

    public String getInvestedAmount() {
        return investedText.getText().toString();
    }

    public String getMaturityAmount() {
        return maturityText.getText().toString();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Refreshed on every call, before the one-time binding that uses it.
        context = getActivity();

        numberFormat.setMaximumFractionDigits(1);

        // Only after a fresh inflation; a reused rootView keeps its bindings and listeners.
        if (needsInit) {
            bindViews();
            setupListeners();
            ((RecurringDepositCalculatorActivity)getActivity()).onScreenEnter();

            needsInit = false;
        }
    }

    @Override
    public void onClick(View view) {

        // Only the date card, reset and share reach this method; Calculate uses
        // calculateClickListener.
        int viewId = view.getId();

        if (viewId == R.id.dateOfRecurringDeposit)
            showDatePicker();
        else if (viewId == R.id.reset)
            resetCalculator();
        else if(viewId == R.id.share)
            shareResult();
    }
}
