/*
 * Runs the PPF calculator screen. It reads a deposit amount and a rate, lets the user pick a
 * calculation mode, a maturity duration and a start date, and shows the schedule computed by the
 * injected calculator. The view is inflated once, and the first onActivityCreated binds views,
 * wires listeners and notifies the host. The calculate listener validates input, calls computePpf
 * and fills the result labels, while reset and clearResults return labels and state to zero. The
 * host must be a PPFCalculatorActivity that is also a BaseCalculatorActivity, because both casts
 * are made.
 */
package com.finance.emi.calculate.modules.ppf_module.fragments;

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
import android.widget.TextView;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.financial.calculator.watcher.AmountLabelWatcher;
import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

public class PpfCalculatorFragment extends dagger.android.support.DaggerFragment implements PopupMenu.OnMenuItemClickListener,View.OnClickListener {
    /**
     * Injected. It supplies the mode and duration option ids and performs the PPF computation.
     */
    CalculatorFactory calculator;
    private double interestRate;
    private boolean firstLoad;
    private AppCompatTextView investedValueText;
    private AppCompatTextView maturityValueText;
    private AppCompatTextView totalInterestText;
    private AppCompatTextView investmentDateText;
    private AppCompatTextView maturityDateText;
    private EditText depositAmountInput;
    private EditText interestInput;
    private Button calculateButton;
    private Button resetButton;
    private Button shareButton;
    private List<Integer> calculationModes;
    private List<Integer> durationOptions;
    /**
     * The selected options, held as string resource ids taken from calculationModes and
     * durationOptions. The first entry of each list is the default.
     */
    private Integer calculationMode;
    private Integer maturityDuration;
    private View rootView;
    private Context context;
    private NestedScrollView scrollView;
    private AppBarLayout appBarLayout;
    private View resultSection;
    private double investedAmount;
    /**
     * Injected. It is passed to EmiUtils to get the currency symbol appended to each amount label.
     */
    KeyValueDatabase currencySettings;
    private CardView ppfCalculationCard;
    private CardView dateOfPpfCard;
    private CardView maturityDurationCard;
    private AppCompatTextView dateOfPpfText;
    private AppCompatTextView ppfCalculationText;
    private AppCompatTextView maturityDurationText;
    /**
     * The start date passed to computePpf as epoch millis. It begins at the moment of creation,
     * and the date picker and reset change only year, month and day, so the time of day stays from
     * creation.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Limited to one fraction digit in onActivityCreated, so 1234.56 formats as 1,234.6 in a
     * locale that groups by thousands.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * True only after a calculation returned a schedule. It is cleared by clearResults and by
     * reset, and it gates sharing.
     */
    private boolean resultShown = false;

    /**
     * Leaves the typed inputs and the selected mode, duration and date as they are. Only the
     * computed state, the host's stored result and the result labels are reset.
     */
    private void clearResults() {
        resultShown = false;
        ((PPFCalculatorActivity) getActivity()).setCalculationResult(null);
        investedAmount = 0;
        interestRate = 0;
        investedValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        maturityValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        totalInterestText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        investmentDateText.setText("--");
        maturityDateText.setText("--");

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // One listener serves both popup menus, so the clicked title is searched in both lists,
        // ignoring case. A list with no matching title keeps its current selection, and its label
        // is simply rewritten.
        for (Integer id : calculationModes) {
            if (getString(id).equalsIgnoreCase(item.getTitle().toString())) {
                calculationMode = id;
                break;
            }
        }
        ppfCalculationText.setText(getString(R.string.ppf_calculation_mode) + " : " + getString(calculationMode));

        for (Integer id : durationOptions) {
            if (getString(id).equalsIgnoreCase(item.getTitle().toString())) {
                maturityDuration = id;
                break;
            }
        }
        maturityDurationText.setText(getString(R.string.maturity_duration) + " : " + getString(maturityDuration));

        return true;
    }

    private void setupListeners() {
        ppfCalculationCard.setOnClickListener(this);
        dateOfPpfCard.setOnClickListener(this);
        maturityDurationCard.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        calculateButton.setOnClickListener(calculateClickListener);
        depositAmountInput.addTextChangedListener(new AmountLabelWatcher(getActivity(), depositAmountInput, (TextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string)));
    }

    /**
     * Both option lists must be non-empty, because the defaults are their first entries. The app
     * bar is looked up in the host activity's layout, not in this fragment's view.
     */
    private void bindViews() {

        calculationModes = calculator.getTitleIds();
        calculationMode = calculationModes.get(0);
        durationOptions = calculator.getSectionIconIds();
        maturityDuration = durationOptions.get(0);
        dateOfPpfText = (AppCompatTextView) rootView.findViewById(R.id.dateOfPPFText);
        ppfCalculationText = (AppCompatTextView) rootView.findViewById(R.id.ppfCalculationText);
        maturityDurationText = (AppCompatTextView) rootView.findViewById(R.id.maturityDurationText);
        resultSection = rootView.findViewById(R.id.resultSection);
        ppfCalculationCard = (CardView) rootView.findViewById(R.id.ppfCalculation);
        dateOfPpfCard = (CardView) rootView.findViewById(R.id.dateOfPPF);
        maturityDurationCard = (CardView) rootView.findViewById(R.id.maturityDurationContainer);
        investedValueText = (AppCompatTextView) rootView.findViewById(R.id.invested_value);
        maturityValueText = (AppCompatTextView) rootView.findViewById(R.id.maturity_value);
        totalInterestText = (AppCompatTextView) rootView.findViewById(R.id.totalInterest);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.parentScroller);
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.app_bar_layout);
        shareButton = (Button) rootView.findViewById(R.id.share);
        resetButton = (Button) rootView.findViewById(R.id.reset);
        investedValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        maturityValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        totalInterestText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        investmentDateText = (AppCompatTextView) rootView.findViewById(R.id.date_of_ppf_date);
        maturityDateText = (AppCompatTextView) rootView.findViewById(R.id.maturity_date);
        calculateButton = (Button) rootView.findViewById(R.id.calculate);
        resetButton = (Button) rootView.findViewById(R.id.reset);
        depositAmountInput = (EditText) rootView.findViewById(R.id.deposit_amount);
        interestInput = (EditText) rootView.findViewById(R.id.interest);
        // A fresh DatePicker is created only to read its default date, today, for the initial
        // label. The calendar is not changed here, so it keeps the creation time.
        DatePicker ppfDate = new DatePicker(context);
        // MONTHS is indexed by the picker's 0-based month, so January reads MONTHS[0].
        dateOfPpfText.setText(getString(R.string.date_of_ppf) + " " + ppfDate.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[ppfDate.getMonth()] + "-" + ppfDate.getYear());
        ppfCalculationText.setText(getString(R.string.ppf_calculation_mode) + " : " + getString(calculationMode));
        maturityDurationText.setText(getString(R.string.maturity_duration) + " : " + getString(maturityDuration));
    }

    /**
     * The dialog's picker opens on its default date, not on the last choice. Only OK updates the
     * calendar and the label; cancelling leaves both unchanged.
     */
    private void showDatePicker() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        final DatePicker ppfDate = new DatePicker(context);
        dialogBuilder.setView(ppfDate);
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                calendar.set(ppfDate.getYear(), ppfDate.getMonth(), ppfDate.getDayOfMonth());
                dateOfPpfText.setText(getString(R.string.date_of_ppf) + " " + ppfDate.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[ppfDate.getMonth()] + "-" + ppfDate.getYear());
            }
        });

        dialogBuilder.setCancelable(true);
        dialogBuilder.show();
    }

    private View.OnClickListener calculateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both fields must hold numbers before parsing; unparsable text such as a lone "." is
            // asked for like an empty field. Checks then run in order: zero amount, zero rate,
            // rate above 50. The first failure shows its message and clears the results.
            if (EmiUtils.isNumber(depositAmountInput.getText().toString())
                    && EmiUtils.isNumber(interestInput.getText().toString())) {
                investedAmount = Double.parseDouble(depositAmountInput.getText().toString());
                interestRate = Double.parseDouble(interestInput.getText().toString());
                if (investedAmount == 0) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_investment_amount_greater_than_0));
                    clearResults();
                    return;
                } else if (interestRate == 0) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_greater_than_0));
                    clearResults();
                    return;
                } else if (interestRate > 50) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_upto_50));
                    clearResults();
                    return;
                }

                // Mode and duration are passed as their string resource ids, and the start date as
                // millis from the calendar.
                LoanSchedule schedule = calculator.computePpf(investedAmount, interestRate, calculationMode, maturityDuration, calendar.getTimeInMillis());

                // A null schedule leaves every label and resultShown as they were, yet the view
                // still scrolls to the results.
                if (schedule != null) {
                    // Set before any label changes. The host then keeps the schedule until
                    // clearResults or reset hands it null.
                    resultShown = true;
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
                    ((PPFCalculatorActivity) getActivity()).trackContentSelect("calculate_ppf_success");
                    ((PPFCalculatorActivity) getActivity()).setCalculationResult(schedule);
                    investedValueText.setText(numberFormat.format(schedule.getInterest()) + " " + EmiUtils.getCurrencySymbol(currencySettings));
                    maturityValueText.setText(numberFormat.format(schedule.getTotal()) + " " + EmiUtils.getCurrencySymbol(currencySettings));
                    totalInterestText.setText(numberFormat.format(schedule.getPrincipal()) + " " + EmiUtils.getCurrencySymbol(currencySettings));
                    investmentDateText.setText(schedule.getStartDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[schedule.getStartDate().get(Calendar.MONTH)] + "-" + schedule.getStartDate().get(Calendar.YEAR));
                    maturityDateText.setText(schedule.getEndDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[schedule.getEndDate().get(Calendar.MONTH)] + "-" + schedule.getEndDate().get(Calendar.YEAR));
                }
                scrollToResultSection();
            } else {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                clearResults();
                return;
            }

        }
    };

    /**
     * Unlike clearResults, this also empties both inputs, restores the first mode and duration,
     * sets the date back to today and clears the amount hint. Scrolling to the top happens before
     * the fields are emptied.
     */
    private void resetCalculator() {
        resultShown = false;
        ((PPFCalculatorActivity) getActivity()).setCalculationResult(null);
        ((PPFCalculatorActivity) getActivity()).trackContentSelect("reset_calculator_ppf");
        scrollToTop();
        depositAmountInput.setText("");
        interestInput.setText("");
        calculationMode = calculationModes.get(0);
        maturityDuration = durationOptions.get(0);
        ppfCalculationText.setText(getString(R.string.ppf_calculation_mode) + " : " + getString(calculationMode));
        maturityDurationText.setText(getString(R.string.maturity_duration) + " : " + getString(maturityDuration));
        DatePicker ppfDate = new DatePicker(context);
        // The calendar takes today's year, month and day from a fresh picker, and its time of day
        // is left as it was.
        calendar.set(ppfDate.getYear(), ppfDate.getMonth(), ppfDate.getDayOfMonth());
        dateOfPpfText.setText(getString(R.string.date_of_ppf) + " " + ppfDate.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[ppfDate.getMonth()] + "-" + ppfDate.getYear());

        investedValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        maturityValueText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        totalInterestText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencySettings));
        depositAmountInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        investmentDateText.setText("--");
        maturityDateText.setText("--");
        ((PPFCalculatorActivity) getActivity()).onScreenExit();
        ((TextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string)).setText("");
        // The keyboard is hidden 800 ms later, through the host kept in context, so it still
        // runs when the screen was left in the meantime.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
            }
        }, 800);
    }

    /**
     * Scrolls vertically to 0 and expands the app bar again.
     */
    private void scrollToTop() {
        scrollView.scrollTo(scrollView.getBottom(), 0);
        appBarLayout.setExpanded(true);
    }

    /**
     * Does nothing until a calculation has succeeded. The amounts are read back from the labels,
     * so they carry the currency symbol. The rate uses numberFormat, so 8.0 shows as 8.
     */
    private void shareResult() {
        if (resultShown) {
            ((PPFCalculatorActivity) getActivity()).trackContentSelect("share_ppf_result_click");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "PPF Details - \n\nInvested Amount: " + investedValueText.getText().toString() + "\nInterest Rate : " + numberFormat.format(interestRate) + " pa" + " \n Mode : " + getString(calculationMode) + "  \n Maturity Duration : " + getString(maturityDuration) + " \n\nInvested Amount : " + investedValueText.getText().toString() + "\nMaturity Value : " + maturityValueText.getText().toString() + "\nTotal Interest Value : " + totalInterestText.getText().toString() + "\n\nInvestment Date : " + investmentDateText.getText().toString() + "\nMaturity Date : " + maturityDateText.getText().toString() + "\n\nCalculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid");
            intent.setType("text/plain");
            // A chooser lets the user pick the app that receives the plain text.
            startActivity(Intent.createChooser(intent, "Share the result"));
        }
    }

    /**
     * Collapses the app bar, then after 700 ms scrolls by the distance between the result
     * section's top and the current scroll position. For example, with the top at 900 and scrollY
     * at 200, it scrolls 700 pixels down.
     */
    private void scrollToResultSection() {
        scrollView.setSmoothScrollingEnabled(true);
        appBarLayout.setExpanded(false);

        final Handler scrollHandler = new Handler();
        scrollHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                scrollView.smoothScrollBy(0, Math.abs(resultSection.getTop() - scrollView.getScrollY()));
            }
        }, 700);
    }

    /**
     * Menu items carry only the option text, so onMenuItemClick maps a tap back to an id by
     * comparing titles.
     */
    private void showDurationMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
        for (int optionId : durationOptions) {
            popupMenu.getMenu().add(getResources().getString(optionId));
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(this);
    }

    private void showCalculationMenu(View anchor) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), anchor);
        for (int optionId : calculationModes) {
            popupMenu.getMenu().add(getResources().getString(optionId));
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(this);
    }

    /**
     * A kept view is returned again with firstLoad false, so binding and listener setup are not
     * repeated and the entered values remain in the kept view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ppf_calculator, null);
            firstLoad = true;
        }
        return rootView;
    }


    /**
     * Each getter returns the label text with its currency symbol, which is 0 followed by the
     * symbol before any calculation. They need bindViews to have run.
     */
    public String getTotalInterest() {
        return totalInterestText.getText().toString();
    }

    public String getInvestedValue() {
        return investedValueText.getText().toString();
    }

    public String getMaturityValue() {
        return maturityValueText.getText().toString();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is refreshed on every call, and the error toasts cast it to
        // BaseCalculatorActivity.
        context = getActivity();
        numberFormat.setMaximumFractionDigits(1);
        // Binding, listener setup and the onScreenEnter notice run only on the first load of a
        // freshly inflated view.
        if (firstLoad) {
            bindViews();
            setupListeners();
            ((PPFCalculatorActivity) getActivity()).onScreenEnter();
            firstLoad = false;
        }

    }

    @Override
    public void onClick(View v) {
        // The calculate button is not handled here, because it has its own listener.
        switch (v.getId()) {
            case (R.id.dateOfPPF):
                showDatePicker();
                break;
            case R.id.ppfCalculation:
                showCalculationMenu(v);
                break;
            case R.id.maturityDurationContainer:
                showDurationMenu(v);
                break;
            case R.id.reset:
                resetCalculator();
                break;
            case R.id.share:
                shareResult();
                break;
        }

    }
}
