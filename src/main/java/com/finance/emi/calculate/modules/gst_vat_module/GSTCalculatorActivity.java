/*
 * Computes goods and services tax for an entered amount, either adding tax to a base price or
 * extracting the tax already included in a gross price. Radio buttons choose a preset or custom
 * rate, and a spinner chooses the add or remove mode. The calculate button validates the inputs,
 * runs computeGst and writes the original, tax and net values followed by the currency symbol from
 * currencyHolder; reset clears everything. A collapsing app bar fades its toolbar and swaps header
 * colours as it scrolls. onCreate must find all views before any listener is attached.
 */
package com.finance.emi.calculate.modules.gst_vat_module;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.finance.emi.calculate.financial.calculator.watcher.AmountLabelWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.RangeCheckWatcher;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class GSTCalculatorActivity extends BaseCalculatorActivity implements View.OnClickListener {
    /**
     * Index 0 adds tax and index 1 removes it; computeGst and the net-price branch in calculateGst
     * use the same indices.
     */
    private String[] gstModeItems = new String[]{"Add GST", "Remove GST"};
    private EditText amountInput, rateInput;
    private AppCompatTextView amountHintText;
    private Spinner gstModeSpinner;
    private NestedScrollView scrollView;
    private AppCompatTextView originalCostText, netPriceText, gstAmountText;
    private View resultSection;
    private Button calculateButton, resetButton;
    KeyValueDatabase currencyHolder;
    private RadioGroup radioGroup;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ConstraintLayout toolbarImageContainer;
    private AppCompatTextView headerText;
    private AppCompatTextView subHeaderText;
    private View downShadow;
    private Toolbar toolbar;

    private void initViews() {
        scrollView = findViewById(R.id.parentScroller);
        appBarLayout = findViewById(R.id.app_bar_layout);
        amountHintText = findViewById(R.id.amount_hint_disp_string);
        radioGroup = findViewById(R.id.radioContainer);
        gstModeSpinner = findViewById(R.id.mode_gst_spinner);
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, gstModeItems);
        gstModeSpinner.setAdapter(modeAdapter);
        amountInput = findViewById(R.id.amount);
        rateInput = findViewById(R.id.rate_of_gst);
        calculateButton = findViewById(R.id.calculate);
        resetButton = findViewById(R.id.reset);
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        toolbarImageContainer = collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);
        headerText = findViewById(R.id.toolbar_header_text);
        subHeaderText = findViewById(R.id.toolbar_subheader_text);
        headerText.setText(getString(R.string.menu_gst_calculator));
        subHeaderText.setText(getString(R.string.gst_and_vat));
        originalCostText = findViewById(R.id.originalCost);
        gstAmountText = findViewById(R.id.gstPrice);
        netPriceText = findViewById(R.id.netPrice);
        resultSection = findViewById(R.id.resultSection);
        // Each result shows 0 followed by the currency symbol until a calculation or reset
        // replaces it.
        originalCostText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencyHolder));
        gstAmountText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencyHolder));
        netPriceText.setText(String.valueOf(0) + " " + EmiUtils.getCurrencySymbol(currencyHolder));

        amountInput.addTextChangedListener(new AmountLabelWatcher(this, amountInput, amountHintText));
        rateInput.addTextChangedListener(new RangeCheckWatcher(this, rateInput));
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the app bar scrolled away, from 0 when fully expanded to 1 when
                // fully collapsed. For a scroll range of 400 px and an offset of -100, it is 0.25.
                float percentage = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                if (percentage == 0) { // expanded
                    toolbarImageContainer.setVisibility(View.VISIBLE);
                    headerText.setTextColor(ContextCompat.getColor(GSTCalculatorActivity.this, R.color.app_tab_bar_headding_expanded_text));
                    subHeaderText.setTextColor(ContextCompat.getColor(GSTCalculatorActivity.this, R.color.app_tab_bar_subheadding_expanded_text));
                    downShadow.setVisibility(View.GONE);
                    if (adView != null)
                        adView.setVisibility(View.VISIBLE);
                } else {
                    // Past 10% collapse, the header image and adView are hidden. The image returns
                    // only at full expansion, while adView returns once the fraction is back at or
                    // below 10%.
                    if (percentage > 0.1f)
                        if (toolbarImageContainer.getVisibility() == View.VISIBLE)
                            toolbarImageContainer.setVisibility(View.INVISIBLE);
                    // Collapsed colours and the shadow are applied only at full collapse and reset
                    // only at full expansion, so partial positions keep whichever set was applied
                    // last.
                    if (percentage == 1) {
                        downShadow.setVisibility(View.VISIBLE);
                        headerText.setTextColor(ContextCompat.getColor(GSTCalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                        subHeaderText.setTextColor(ContextCompat.getColor(GSTCalculatorActivity.this, R.color.app_tab_bar_collapsed_text));
                    }
                    if (adView != null) {
                        if (percentage > 0.1f)
                            adView.setVisibility(View.GONE);
                        else
                            adView.setVisibility(View.VISIBLE);
                    }
                }
                // Toolbar background opacity falls as the bar collapses: a fraction of 0 gives
                // alpha 255, 0.5 gives 127 and 1 gives 0. mutate keeps this alpha change off other
                // views sharing the same drawable state.
                toolbar.getBackground().mutate().setAlpha((int) ((1 - percentage) * 255));
            }

        });
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.calculate) {
                calculateGst();
            } else if (v.getId() == R.id.reset) {
                resetCalculator();
            }
        }
    };

    private void resetCalculator() {
        trackContentSelect("reset_gst_calculator");
        amountHintText.setText("");
        amountInput.setText("");
        rateInput.setText("");
        originalCostText.setText("");
        gstAmountText.setText("");
        netPriceText.setText("");
        amountInput.setBackground(ContextCompat.getDrawable(this, R.drawable.input_black_border));
        rateInput.setBackground(ContextCompat.getDrawable(this, R.drawable.input_black_border));
        // The keyboard is hidden 800 ms later on this thread's looper, after the inputs have
        // already been cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(scrollView.getWindowToken(),
                        0);

            }
        }, 800);
        scrollToTop();
    }

    private void calculateGst() {
        // The toast at the end is reached only for an empty amount or a rate of 50 or more. Every
        // other path either shows its own toast and returns, or returns after writing results.
        String errorMessage;
        if (amountInput.getText().toString().equals("")) {
            errorMessage = getString(R.string.please_enter_mandatory_fields);
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(scrollView.getWindowToken(),
                    0);
            // Returns with no message when "other" is checked and the rate box holds only ".".
            if (radioGroup.getCheckedRadioButtonId() == R.id.other && rateInput.getText().toString().equals(".")) {
                return;
            }
            String amountValue = amountInput.getText().toString();
            int calculateOnID = radioGroup.getCheckedRadioButtonId();
            // Stays 0 when no radio button is checked, which gives a tax of 0 and a net price
            // equal to the amount in either mode.
            String rateValue = "0";
            if (calculateOnID == R.id.percent_5) {
                rateValue = "5";
            } else if (calculateOnID == R.id.percent_12) {
                rateValue = "12";
            } else if (calculateOnID == R.id.percent_18) {
                rateValue = "18";
            } else if (calculateOnID == R.id.percent_28) {
                rateValue = "28";
            } else if (calculateOnID == R.id.other) {
                // For the custom rate, an empty box shows the mandatory-fields toast; otherwise
                // the value is taken exactly as typed.
                if (TextUtils.isEmpty(rateInput.getText().toString())) {
                    errorMessage = getString(R.string.please_enter_mandatory_fields);
                    showErrorToast(errorMessage);
                    return;
                } else
                    rateValue = rateInput.getText().toString();
            }
            // A lone "." is no amount, so it is refused as an empty amount is.
            if (!EmiUtils.isNumber(amountValue)) {
                showErrorToast(getString(R.string.please_enter_mandatory_fields));
                return;
            }
            Double amountNumber = Double.valueOf(amountValue);
            Double rateNumber = Double.valueOf(rateValue);
            // Rates of 50 or more are refused: the rate box and all three results are cleared and
            // the limit message is shown. Every preset rate passes this check.
            if (rateNumber < 50) {
                trackContentSelect("calculate_gst_success");
                scrollToResult();
                // In add mode, an amount of 1000 at 18 gives tax 180 and net 1180. In remove mode,
                // 1180 at 18 gives tax 180 and net 1000.
                double gstAmount = computeGst(amountNumber, rateNumber, gstModeSpinner.getSelectedItemPosition());
                originalCostText.setText(amountValue + " " + EmiUtils.getCurrencySymbol(currencyHolder));
                // Tax and net values go through numberFormat and so show at most one decimal
                // digit, while the original cost is shown exactly as typed.
                gstAmountText.setText(numberFormat.format(gstAmount) + " " + EmiUtils.getCurrencySymbol(currencyHolder));
                if (gstModeSpinner.getSelectedItemPosition() == 0) {
                    netPriceText.setText(numberFormat.format(gstAmount + amountNumber) + " " + EmiUtils.getCurrencySymbol(currencyHolder));
                } else if (gstModeSpinner.getSelectedItemPosition() == 1) {
                    netPriceText.setText(numberFormat.format(amountNumber - gstAmount) + " " + EmiUtils.getCurrencySymbol(currencyHolder));
                }
                return;
            } else {
                rateInput.setText("");
                originalCostText.setText("");
                gstAmountText.setText("");
                netPriceText.setText("");
                errorMessage = getString(R.string.please_enter_rate_of_gst_less_than_50);
            }
        }
        showErrorToast(errorMessage);
    }


    private void scrollToResult() {
        // Collapses the app bar first. After 700 ms it scrolls by the distance between the result
        // section's top and the current scroll position; with the result at 900 px and the view
        // scrolled to 200, it scrolls 700 px.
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
        // Scrolls vertically to 0 and expands the app bar so the header and its image return.
        scrollView.scrollTo(scrollView.getBottom(), 0);
        appBarLayout.setExpanded(true);
    }

    /**
     * Field initializers run at construction, so this formatter exists before onCreate configures
     * it, even though it is declared after the methods that use it.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Firebase Performance start-up tracing: onCreate, onStart and onResume each record their
        // time under this activity's class name before calling through.
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.gst_vat_module.GSTCalculatorActivity");
        setContentView(R.layout.activity_gst_calculator);
        super.onCreate(savedInstanceState);
        // Caps tax and net outputs at one decimal digit; 1234.56 displays as 1,234.6 under an
        // English default locale.
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setCurrency(Currency.getInstance(new Locale("en", "IN")));
        // initViews must come before setupListeners, which attaches handlers to the buttons and
        // radio group that initViews finds.
        initViews();
        setupListeners();
        onScreenEnter();
    }

    private void setupListeners() {
        calculateButton.setOnClickListener(buttonClickListener);
        resetButton.setOnClickListener(buttonClickListener);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // The rate box is shown only for the custom-rate option. Any rate change also
                // blanks the results so no figures from the previous rate remain.
                rateInput.setVisibility(id == R.id.other ? View.VISIBLE : View.GONE);
                originalCostText.setText("");
                gstAmountText.setText("");
                netPriceText.setText("");
            }
        });
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.gst_vat_module.GSTCalculatorActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.gst_vat_module.GSTCalculatorActivity");
        super.onStart();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 1. If addRemoveID == 0, then Add.
     * 2. If addRemoveID == 1, then Remove.
     */
    public double computeGst(double price, double percentage, int addRemoveID) {
        // Add mode returns price × rate / 100, the tax on a base price. Remove mode treats the
        // price as already including tax: the base is price × 100 / (100 + rate) and the tax is
        // the remainder, so 1180 at 18 gives a base of 1000 and a tax of 180. Any other mode
        // returns 0.
        if (addRemoveID == 0) {
            return (price * percentage) / 100;
        } else if (addRemoveID == 1) {
            double mainPart = ((double) 100 / ((double) 100 + percentage));
            return (price - (mainPart * price));
        }
        return 0.00;
    }
}
