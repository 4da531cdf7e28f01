/*
 * Screen that either adds VAT to an amount or takes the VAT part out of an amount that already
 * includes it, then shows the original amount, the VAT part and the resulting net price, each
 * followed by a currency symbol. onCreate binds the views, attaches the listeners and then calls
 * onScreenEnter. The calculate and reset buttons both go through buttonClickListener, which sends
 * them to onCalculate or onReset. onCalculate takes the rate from the checked radio button or from
 * the free rate field, checks the inputs, and calls computeVat with the spinner position as the
 * mode before filling the three result labels. currencySettings is assigned from outside through
 * VatCalculatorFieldSetter and supplies the symbol shown after every amount, while the app bar
 * listener fades the toolbar and toggles the header details as the bar collapses.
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
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class VATCalculatorActivity extends BaseCalculatorActivity implements View.OnClickListener {

    /**
     * Package-visible so VatCalculatorFieldSetter can assign it. bindViews and onCalculate both
     * read it through EmiUtils.getCurrencySymbol, and bindViews does so while onCreate is still
     * building the initial zero labels.
     */
    KeyValueDatabase currencySettings;

    /**
     * The spinner's entries, in order. Their positions are the mode numbers, 0 for adding VAT and
     * 1 for removing it, that computeVat and the net-price branch in onCalculate test.
     */
    private String[] vatModes = {"Add VAT","Remove VAT"};


    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private NestedScrollView nestedScrollView;
    private CollapsingToolbarLayout collapsingToolbar;
    private ConstraintLayout toolbarImageContainer;
    private AppCompatTextView toolbarHeaderText, toolbarSubheaderText;
    private View downShadowView;

    private RadioGroup radioGroup;
    private AppCompatTextView amountHintText;
    private EditText amountInput;
    private EditText rateInput;
    private Button calculateButton;
    private Button resetButton;

    private AppCompatTextView originalCostText;
    private AppCompatTextView vatPriceText;
    private AppCompatTextView netPriceText;
    private Spinner modeSpinner;
    private View resultSection;


    /**
     * Shared formatter for the VAT and net price labels. onCreate limits it to one fraction digit,
     * so a VAT of 10.26 shows as 10.3. The original cost label shows the amount exactly as it was
     * typed instead.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vat_calculator);
        super.onCreate(savedInstanceState);
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setCurrency(Currency.getInstance(new Locale("en", "IN")));
        // bindViews must run before setListeners, because setListeners attaches listeners to the
        // views that bindViews looks up.
        bindViews();
        setListeners();
        onScreenEnter();
    }

    private void bindViews() {
        nestedScrollView = findViewById(R.id.parentScroller);
        appBarLayout = findViewById(R.id.app_bar_layout);

        amountHintText = findViewById(R.id.amount_hint_disp_string);
        radioGroup = findViewById(R.id.radioContainer);
        toolbar = findViewById(R.id.toolbar);

        collapsingToolbar = findViewById(R.id.toolbar_layout);
        toolbarImageContainer = collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        downShadowView = findViewById(R.id.downShadow);
        toolbarHeaderText = findViewById(R.id.toolbar_header_text);
        toolbarSubheaderText = findViewById(R.id.toolbar_subheader_text);
        toolbarHeaderText.setText(getString(R.string.menu_vat_calculator));
        toolbarSubheaderText.setText(getString(R.string.gst_and_vat));
        modeSpinner = findViewById(R.id.mode_vat_spinner);
        // The adapter keeps the order of vatModes, so the selected position can be used directly
        // as the computeVat mode.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, vatModes);
        modeSpinner.setAdapter(adapter);

        amountInput = findViewById(R.id.amount);
        rateInput = findViewById(R.id.rate_of_vat);
        calculateButton = findViewById(R.id.calculate);
        resetButton = findViewById(R.id.reset);

        originalCostText = findViewById(R.id.originalCost);
        vatPriceText = findViewById(R.id.vatPrice);
        netPriceText = findViewById(R.id.netPrice);
        resultSection = findViewById(R.id.resultSection);
        // The results start at 0 with the currency symbol. Later, reset and radio changes clear
        // these labels to empty text rather than back to 0.
        originalCostText.setText(String.valueOf(0)+" "+ EmiUtils.getCurrencySymbol(currencySettings));
        vatPriceText.setText(String.valueOf(0)+" "+EmiUtils.getCurrencySymbol(currencySettings));
        netPriceText.setText(String.valueOf(0)+" "+EmiUtils.getCurrencySymbol(currencySettings));

        amountInput.addTextChangedListener(new AmountLabelWatcher(this,amountInput,amountHintText));
        rateInput.addTextChangedListener(new RangeCheckWatcher(this,rateInput));
    }


    /**
     * Clears both inputs, the amount hint and all three result labels, restores the black borders
     * and jumps back to the top. The keyboard is hidden 800 ms later through a Handler posted on
     * the calling thread's looper, not straight away.
     */
    private void onReset() {
        //Analytics
        trackContentSelect("reset_vat_calculator");
        amountHintText.setText("");
        amountInput.setText("");
        rateInput.setText("");
        originalCostText.setText("");
        vatPriceText.setText("");
        netPriceText.setText("");
        amountInput.setBackground(ContextCompat.getDrawable(this, R.drawable.input_black_border));
        rateInput.setBackground(ContextCompat.getDrawable(this, R.drawable.input_black_border));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nestedScrollView.getWindowToken(), 0);
            }
        }, 800);
        scrollToTop();
    }

    /**
     * An empty amount falls through to the final toast. Otherwise the keyboard is hidden, the rate
     * is resolved, the amount is checked, and results appear only for a rate below 50. Every path
     * that shows results or already shows its own toast returns early, so the final showErrorToast
     * runs only for an empty amount or a rate that is too high.
     */
    private void onCalculate() {
        String error;
        //error check
        if (!amountInput.getText().toString().equals("")) {
            //close keyboard if open
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(nestedScrollView.getWindowToken(), 0);
            // A lone "." would make Double.valueOf throw, so the method returns quietly after
            // hiding the keyboard. This check runs only when Other is selected.
            if (radioGroup.getCheckedRadioButtonId() == R.id.other && rateInput.getText().toString().equals(".")) return;
            //main logic
            String amount = amountInput.getText().toString();
            // The checked id is read again here, after the lone-dot guard, to choose among the
            // preset rates.
            int selectedId = radioGroup.getCheckedRadioButtonId();
            //update rate of vat
            String rate = "0";
            if (selectedId == R.id.percent_1) {
                rate = "1";
            } else if (selectedId == R.id.percent_4) {
                rate = "4";
            } else if (selectedId == R.id.percent_5) {
                rate = "5";
            } else if (selectedId == R.id.percent_12) {
                rate = "12";
            } else if (selectedId == R.id.other) {
                if (TextUtils.isEmpty(rateInput.getText().toString())) {
                    showErrorToast(getString(R.string.please_enter_mandatory_fields));
                    return;
                } else {
                    rate = rateInput.getText().toString();
                }
            }
            // A lone "." is no amount, so it is refused as an empty amount is.
            if (!EmiUtils.isNumber(amount)) {
                showErrorToast(getString(R.string.please_enter_mandatory_fields));
                return;
            }
            // Double.valueOf throws NumberFormatException on text it cannot parse. The amount
            // check and the lone-dot rate guard above run before this parse.
            Double amountNumber = Double.valueOf(amount);
            Double rateNumber = Double.valueOf(rate);
            // The limit is strict, so a rate of exactly 50 is refused. Every preset rate is below
            // it, which means the else branch can only be reached through the Other field; that
            // branch also empties the field and any results on screen.
            if (rateNumber < 50) {
                //analytics
                trackContentSelect("calculate_vat_success");
                scrollToResult();

                // For 200 at 5% with mode 0, the VAT is 10 and the net price shown below is 200 +
                // 10 = 210.
                double vatAmount = computeVat(amountNumber, rateNumber,modeSpinner.getSelectedItemPosition());
                originalCostText.setText(amount+" "+ EmiUtils.getCurrencySymbol(currencySettings));
                vatPriceText.setText(numberFormat.format(vatAmount) +" "+ EmiUtils.getCurrencySymbol(currencySettings));
                // Add mode shows the amount plus the VAT and remove mode shows the amount minus
                // the VAT; the spinner offers only these two positions.
                if(modeSpinner.getSelectedItemPosition()==0) {
                    netPriceText.setText(numberFormat.format(amountNumber+vatAmount) + " " + EmiUtils.getCurrencySymbol(currencySettings));
                }
                else if(modeSpinner.getSelectedItemPosition()==1){
                    netPriceText.setText(numberFormat.format(amountNumber-vatAmount) + " " + EmiUtils.getCurrencySymbol(currencySettings));
                }
                return;
            } else {
                // Only the rate field is emptied here, so the amount stays for the next attempt.
                rateInput.setText("");
                originalCostText.setText("");
                vatPriceText.setText("");
                netPriceText.setText("");
                error = getString(R.string.please_enter_rate_of_vat_less_than_50);
            }
        } else {
            error = getString(R.string.please_enter_mandatory_fields);
        }
        showErrorToast(error);
    }


    /**
     * Collapses the app bar first, then 700 ms later scrolls by the distance between the result
     * section's top and the current scroll. For example, with the section at 900 px and the view
     * scrolled to 200 px, it scrolls 700 px.
     */
    private void scrollToResult() {
        nestedScrollView.setSmoothScrollingEnabled(true);
        appBarLayout.setExpanded(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.smoothScrollBy(0,Math.abs(resultSection.getTop()- nestedScrollView.getScrollY()));
            }
        },700);

    }

    /**
     * Sets the vertical scroll to 0 at once, without animation. The first argument of scrollTo is
     * the horizontal position.
     */
    private void scrollToTop()
    {
        nestedScrollView.scrollTo(nestedScrollView.getBottom(),0);
    }


    private void setListeners() {
        calculateButton.setOnClickListener(buttonClickListener);
        resetButton.setOnClickListener(buttonClickListener);
        // Shows the free rate field only for Other and clears the result labels, so results worked
        // out for the previous rate do not stay on screen.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rateInput.setVisibility(checkedId == R.id.other ? View.VISIBLE : View.GONE);
                originalCostText.setText("");
                vatPriceText.setText("");
                netPriceText.setText("");
            }
        });
        // offset goes from 0 when the bar is fully expanded to 1 when it is fully collapsed; a
        // verticalOffset of -150 over a 300 px range gives 0.5. The toolbar background alpha set
        // at the end is (1 - offset) * 255, which is 127 for 0.5. mutate stops that alpha change
        // from spreading to other users of the same drawable.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //  Vertical offset == 0 indicates appBar is fully expanded.
                float offset = Math.abs(verticalOffset)
                        /(float)appBarLayout.getTotalScrollRange();
                if(offset==0.0f)
                {
                    toolbarImageContainer.setVisibility(View.VISIBLE);
                    toolbarHeaderText.setTextColor(
                            ContextCompat.getColor(VATCalculatorActivity.this, R.color.app_tab_bar_headding_expanded_text)
                    );
                    toolbarSubheaderText.setTextColor(
                            ContextCompat.getColor(VATCalculatorActivity.this, R.color.app_tab_bar_subheadding_expanded_text)
                    );
                    downShadowView.setVisibility(View.GONE);
                    //adView should be visible when AppBar is fully expanded
                    if(adView!= null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                }

                else
                {
                    //Toolbar imageView should only be visible when the AppBar is fully expanded, else not
                    if(offset > 0.1f && toolbarImageContainer.getVisibility()==View.VISIBLE)
                    {
                        toolbarImageContainer.setVisibility(View.INVISIBLE);
                    }

                    // Only the exact fully collapsed state switches to the collapsed colours and
                    // shows the shadow. Between 0 and 1 the colours stay whatever they were last
                    // set to.
                    if(offset == 1.0f)
                    {
                        downShadowView.setVisibility(View.VISIBLE);
                        toolbarHeaderText.setTextColor(
                                ContextCompat.getColor(VATCalculatorActivity.this, R.color.app_tab_bar_collapsed_text)
                        );
                        toolbarSubheaderText.setTextColor(
                                ContextCompat.getColor(VATCalculatorActivity.this, R.color.app_tab_bar_collapsed_text)
                        );
                    }
                    //Make sure the adView is not visible when appBar is scrolled up
                    if(adView!= null) {
                        // The ad is hidden once the bar is more than 10% collapsed and stays
                        // visible up to that point.
                        if(offset> 0.1f)
                            adView.setVisibility(View.GONE);
                        else
                            adView.setVisibility(View.VISIBLE);
                    }
                }
                //calculating alpha for the toolbar color based on the offset
                toolbar.getBackground().mutate().setAlpha((int)((1- offset)*255));
            }
        });
    }

    /**
     * Sends clicks to onCalculate or onReset by view id; ids other than calculate and reset are
     * ignored. The two buttons are wired to this listener, not to the activity's own onClick.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.calculate) {
                onCalculate();
            } else if (v.getId() == R.id.reset) {
                onReset();
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    /**
     * a is the amount and r the percentage. Mode 0 treats a as the price before VAT and returns a
     * * r / 100, so 200 at 5% gives 10. Mode 1 treats a as the price with VAT included and returns
     * a minus (100 / (100 + r)) * a, so 210 at 5% gives 210 - 200 = 10, up to double rounding. Any
     * other mode returns 0.
     */
    public double computeVat(double a, double r, int mode) {
        double vatPrice = 0;
        if (mode == 0) {
            vatPrice = (a * r) / 100;
        } else if(mode==1){
            vatPrice =  a-((100/(100+r))*a);
        }
        return vatPrice;
    }
}
