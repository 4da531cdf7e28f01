/*
 * Compares two loans side by side. When the compare button is tapped, it reads the principal,
 * interest rate and tenure in years for each loan and validates them. It then computes each EMI
 * with EmiUtils and shows the EMI, total payable and total interest. It enlarges the larger figure
 * of each pair and scrolls to the results. An app-bar offset listener fades the toolbar background
 * and switches the header colors, image, shadow and ad view as the collapsing toolbar moves. All
 * results share one NumberFormat capped at one fraction digit, followed by a currency symbol
 * chosen from settings.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import android.app.ProgressDialog;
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
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.finance.emi.calculate.financial.calculator.watcher.RangeCheckWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.TenureRangeWatcher;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.paid.R;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CompareLoanActivity extends BaseCalculatorActivity implements View.OnClickListener {

    private EditText principalLoan1Field;
    private EditText principalLoan2Field;
    private EditText interestLoan1Field;
    private EditText interestLoan2Field;
    private EditText tenureLoan1Field;
    private EditText tenureLoan2Field;
    private AppCompatTextView emiLoan1Text;
    private AppCompatTextView emiLoan2Text;
    private AppCompatTextView tipLoan1Text;
    private AppCompatTextView tipLoan2Text;
    private AppCompatTextView tpLoan1Text;
    private AppCompatTextView tpLoan2Text;
    private Button compareButton;
    /**
     * Default-locale number format shared by every result. onCreate caps it at one fraction digit,
     * so 1234.56 prints as 1,234.6 in a locale that groups digits with commas.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    KeyValueDatabase settings;
    private NestedScrollView scrollView;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppCompatTextView toolbarHeaderText;
    private AppCompatTextView toolbarSubheaderText;
    private ConstraintLayout toolbarImageContainer;
    private View downShadow;

    private View resultSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.finance.emi.calculate.modules.emi_module.ui.CompareLoanActivity");
        setContentView(R.layout.compare_loan_container);
        super.onCreate(savedInstanceState);
        numberFormat.setMaximumFractionDigits(1);
        // When EmiUtils.isRupeeCurrency(settings) is true, the format's currency is set to that of
        // the en-IN locale.
        if (EmiUtils.isRupeeCurrency(settings)) {
            numberFormat.setCurrency(Currency.getInstance(new Locale("en", "IN")));
        }
        principalLoan1Field = (EditText)findViewById(R.id.principal_loan_1);
        principalLoan2Field = (EditText)findViewById(R.id.principal_loan_2);
        interestLoan1Field = (EditText)findViewById(R.id.interest_loan_1);
        interestLoan1Field.addTextChangedListener(new RangeCheckWatcher(this, interestLoan1Field));
        interestLoan2Field = (EditText)findViewById(R.id.interest_loan_2);
        interestLoan2Field.addTextChangedListener(new RangeCheckWatcher(this, interestLoan2Field));
        tenureLoan1Field = (EditText)findViewById(R.id.loan_tenure_loan1);
        // The tenure watchers are switched to yearly mode, which matches the 30-year cap checked
        // in compareLoans.
        TenureRangeWatcher watcher = new TenureRangeWatcher(this, tenureLoan1Field);
        watcher.setYearly(true);
        tenureLoan1Field.addTextChangedListener(watcher);
        tenureLoan2Field = (EditText)findViewById(R.id.loan_tenure_loan2);
        TenureRangeWatcher watcher2 = new TenureRangeWatcher(this, tenureLoan2Field);
        watcher2.setYearly(true);
        tenureLoan2Field.addTextChangedListener(watcher2);
        emiLoan1Text = (AppCompatTextView)findViewById(R.id.emi_loan_1);
        emiLoan2Text = (AppCompatTextView)findViewById(R.id.emi_loan_2);
        tipLoan1Text = (AppCompatTextView)findViewById(R.id.tip_loan_1);
        tipLoan2Text = (AppCompatTextView)findViewById(R.id.tip_loan_2);
        tpLoan1Text = (AppCompatTextView)findViewById(R.id.tp_loan_1);
        tpLoan2Text = (AppCompatTextView)findViewById(R.id.tp_loan_2);
        compareButton = (Button)findViewById(R.id.compare);
        // resultSection is the view whose top position scrollToResults scrolls toward.
        resultSection = findViewById(R.id.resultSection);

        scrollView = (NestedScrollView)findViewById(R.id.parentScroller);
        appBarLayout = (AppBarLayout)findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.toolbar_layout);
        toolbarImageContainer = (ConstraintLayout)collapsingToolbar.findViewById(R.id.toolbarImgContainer);
        downShadow = findViewById(R.id.downShadow);
        toolbarHeaderText = (AppCompatTextView)findViewById(R.id.toolbar_header_text);
        toolbarSubheaderText = (AppCompatTextView)findViewById(R.id.toolbar_subheader_text);

        toolbarHeaderText.setText(getString(R.string.menu_compare_loan));
        toolbarSubheaderText.setText(getString(R.string.emi_calculators));
        compareButton.setOnClickListener(this);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // offset runs from 0 when the app bar is fully expanded to 1 when it is fully
                // collapsed. For example, a 400 px scroll range with verticalOffset -200 gives
                // 0.5.
                float offset = Math.abs(verticalOffset) / (float)appBarLayout.getTotalScrollRange();
                if (offset == 0.0f) {
                    // At full expansion the image and ad are shown, the expanded colors are
                    // applied and the shadow is hidden.
                    toolbarImageContainer.setVisibility(View.VISIBLE);
                    toolbarHeaderText.setTextColor(ContextCompat.getColor(CompareLoanActivity.this,
                            R.color.app_tab_bar_headding_expanded_text));
                    toolbarSubheaderText.setTextColor(ContextCompat.getColor(CompareLoanActivity.this,
                            R.color.app_tab_bar_subheadding_expanded_text));
                    downShadow.setVisibility(View.GONE);

                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Past 10% collapse the image is hidden. Between 0 and 0.1 it keeps whatever
                    // visibility it had.
                    if (offset > 0.1f && toolbarImageContainer.getVisibility() == View.VISIBLE) {
                        toolbarImageContainer.setVisibility(View.INVISIBLE);
                    }
                    // Collapsed colors and the shadow are applied only at exactly 1, and expanded
                    // colors only at exactly 0. Partial offsets keep the last colors set.
                    if (offset == 1.0f) {
                        downShadow.setVisibility(View.VISIBLE);
                        toolbarHeaderText.setTextColor(ContextCompat.getColor(CompareLoanActivity.this,
                                R.color.app_tab_bar_collapsed_text));
                        toolbarSubheaderText.setTextColor(ContextCompat.getColor(CompareLoanActivity.this,
                                R.color.app_tab_bar_collapsed_text));

                    }
                    // The ad stays visible up to 10% collapse and is hidden beyond that.
                    if (adView != null) {
                        if (offset > 0.1f) {
                            adView.setVisibility(View.GONE);
                        }
                        else {
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Background alpha falls as the bar collapses: 255 when expanded, (int)(255 * 0.5)
                // = 127 at halfway, and 0 when collapsed. mutate() keeps this alpha change from
                // reaching other drawables built from the same resource.
                toolbar.getBackground().mutate().setAlpha((int)(255 * (1.0f-offset)));
            }
        });
        onScreenEnter();
    }

    /**
     * Tracks compare_loan_profile_click on every tap. Tracks compare_loan_profile_success only
     * when all range checks pass, just before the results are computed.
     */
    private void compareLoans(View v) {
        trackContentSelect("compare_loan_profile_click");
        // Any empty field, or text that is no number such as a lone ".", clears all six results,
        // and nothing is parsed.
        if (!EmiUtils.isNumber(principalLoan1Field.getText().toString()) ||
                !EmiUtils.isNumber(interestLoan1Field.getText().toString()) ||
                !EmiUtils.isNumber(tenureLoan1Field.getText().toString()) ||
                !EmiUtils.isNumber(principalLoan2Field.getText().toString()) ||
                !EmiUtils.isNumber(interestLoan2Field.getText().toString()) ||
                !EmiUtils.isNumber(tenureLoan2Field.getText().toString())) {
            emiLoan1Text.setText("");
            emiLoan2Text.setText("");
            tipLoan1Text.setText("");
            tipLoan2Text.setText("");
            tpLoan1Text.setText("");
            tpLoan2Text.setText("");
            showErrorToast(getString(R.string.please_enter_mandatory_fields));
        }
        else {

            // These parses run only after all six fields have passed the isNumber checks above.
            double principalLoan1 = Double.parseDouble(principalLoan1Field.getText().toString());
            double interestLoan1 = Double.parseDouble(interestLoan1Field.getText().toString());
            double tenureLoan1 = Double.parseDouble(tenureLoan1Field.getText().toString());
            double principalLoan2 = Double.parseDouble(principalLoan2Field.getText().toString());
            double interestLoan2 = Double.parseDouble(interestLoan2Field.getText().toString());
            double tenureLoan2 = Double.parseDouble(tenureLoan2Field.getText().toString());

            String errorMsg = null;
            // The four range checks below run independently, so one tap can raise up to four
            // toasts. Each failing check clears its own input field and all six results.
            if (tenureLoan1 > 30 || tenureLoan1 == 0) {
                if (tenureLoan1 > 30) {
                    errorMsg = "Please enter tenure upto 30 yrs for loan1";
                }
                else if (tenureLoan1 == 0) {
                    errorMsg = "Please enter tenure greater than 0 for loan1";
                }
                showErrorToast(errorMsg);
                errorMsg = null;
                // Clearing the field means the next tap fails the isNumber check until a new
                // tenure is typed.
                tenureLoan1Field.setText("");
                emiLoan1Text.setText("");
                tipLoan1Text.setText("");
                tpLoan1Text.setText("");
                emiLoan2Text.setText("");
                tipLoan2Text.setText("");
                tpLoan2Text.setText("");
            }
            if (tenureLoan2 > 30 || tenureLoan2 == 0) {
                if (tenureLoan2 > 30) {
                    errorMsg = "Please enter tenure upto 30 yrs for loan2";
                }
                else if (tenureLoan2 == 0) {
                    errorMsg = "Please enter tenure greater than 0 for loan2";
                }
                showErrorToast(errorMsg);
                errorMsg = null;
                tenureLoan2Field.setText("");
                emiLoan1Text.setText("");
                tipLoan1Text.setText("");
                tpLoan1Text.setText("");
                emiLoan2Text.setText("");
                tipLoan2Text.setText("");
                tpLoan2Text.setText("");
            }

            // Interest must be above 0 and at most 50. The principal gets no range check here.
            if (interestLoan1 > 50 || interestLoan1 == 0) {
                if (interestLoan1 > 50) {
                    errorMsg = "Please enter interest rate upto 50 for loan1";
                }
                else if (interestLoan1 == 0) {
                    errorMsg = "Please enter interest rate greater than 0 for loan1";
                }
                showErrorToast(errorMsg);
                errorMsg = null;
                interestLoan1Field.setText("");
                emiLoan1Text.setText("");
                tipLoan1Text.setText("");
                tpLoan1Text.setText("");
                emiLoan2Text.setText("");
                tipLoan2Text.setText("");
                tpLoan2Text.setText("");
            }
            if (interestLoan2 > 50 || interestLoan2 == 0) {
                if (interestLoan2 > 50) {
                    errorMsg = "Please enter interest rate upto 50 for loan2";
                }
                else if (interestLoan2 == 0) {
                    errorMsg = "Please enter interest rate greater than 0 for loan2";
                }
                showErrorToast(errorMsg);
                errorMsg = null;
                interestLoan2Field.setText("");
                emiLoan1Text.setText("");
                tipLoan1Text.setText("");
                tpLoan1Text.setText("");
                emiLoan2Text.setText("");
                tipLoan2Text.setText("");
                tpLoan2Text.setText("");
            }

            // Repeats all four conditions, so results are computed only when every check above
            // passed.
            if (tenureLoan1 <= 30 && tenureLoan1 != 0 &&
                    tenureLoan2 <= 30 && tenureLoan2 != 0 &&
                        interestLoan1 <= 50 && interestLoan1 != 0 &&
                            interestLoan2 <= 50 && interestLoan2 != 0 )  {

                trackContentSelect("compare_loan_profile_success");

                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard using the scroll view's window token.
                inputManager.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);

                // The handler dismisses the dialog 500 ms later. The calculation below runs on
                // this same thread, so the dialog's lifetime is that fixed delay, not the
                // calculation's time.
                final ProgressDialog dialog = ProgressDialog.show(
                        CompareLoanActivity.this, "", getString(R.string.calculating), true);
                dialog.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 500);


                double emiLoan1 = EmiUtils.calculateEmi(principalLoan1, interestLoan1, tenureLoan1);
                double emiLoan2 = EmiUtils.calculateEmi(principalLoan2, interestLoan2, tenureLoan2);
                // Each result is the formatted number, a space, and the symbol from
                // EmiUtils.getCurrencySymbol(settings).
                emiLoan1Text.setText(numberFormat.format(emiLoan1) + " " + EmiUtils.getCurrencySymbol(settings));
                emiLoan2Text.setText(numberFormat.format(emiLoan2) + " " + EmiUtils.getCurrencySymbol(settings));

                // Tenure is in years, so the number of months is tenure * 12. For example, an EMI
                // of 1000 over 2 years gives 1000 * 24 = 24000 payable.
                double totalPayable1 = tenureLoan1 * emiLoan1 * 12;
                double totalPayable2 = tenureLoan2 * emiLoan2 * 12;
                tpLoan1Text.setText(numberFormat.format(totalPayable1) + " " + EmiUtils.getCurrencySymbol(settings));
                tpLoan2Text.setText(numberFormat.format(totalPayable2) + " " + EmiUtils.getCurrencySymbol(settings));

                // Interest is the total payable minus the principal: with a principal of 20000 in
                // the example above, 24000 - 20000 = 4000.
                double interest1 = totalPayable1 - principalLoan1;
                double interest2 = totalPayable2 - principalLoan2;
                tipLoan1Text.setText(numberFormat.format(interest1) + " " + EmiUtils.getCurrencySymbol(settings));
                tipLoan2Text.setText(numberFormat.format(interest2) + " " + EmiUtils.getCurrencySymbol(settings));

                // The larger EMI is enlarged to 20 sp; on a tie, loan 2's is enlarged.
                int emiComparison = emiLoan1 > emiLoan2 ? 1 : emiLoan1 == emiLoan2 ? 0 : -1;
                if (emiComparison > 0) {
                    emiLoan1Text.setTextSize(20.0f);
                }
                else {
                    emiLoan2Text.setTextSize(20.0f);
                }

                // As with the EMI, a tie in interest or total payable enlarges loan 2's value
                // through the else branch.
                if (interest1 > interest2) {
                    tipLoan1Text.setTextSize(20.0f);
                }
                else {
                    tipLoan2Text.setTextSize(20.0f);
                }

                if (totalPayable1 > totalPayable2) {
                    tpLoan1Text.setTextSize(20.0f);
                }
                else {
                    tpLoan2Text.setTextSize(20.0f);
                }
                scrollToResults();
            }

        }

    }

    /**
     * Collapses the app bar, then after 700 ms scrolls by the absolute distance between the result
     * section's top and the current scroll position. With a top of 900 and scrollY of 300, it
     * moves 600 px down. Because the distance is absolute, the scroll always goes downward. The
     * delay lets the collapse start before the scroll.
     */
    private void scrollToResults() {
        scrollView.setSmoothScrollingEnabled(true);
        appBarLayout.setExpanded(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                scrollView.smoothScrollBy(0, Math.abs(resultSection.getTop() - scrollView.getScrollY()));
            }
        }, 700);

    }

    @Override
    public void onClick(View v) {
        // In this class, only the compare button is registered with this listener.
        if (v.getId() == R.id.compare) {
            compareLoans(v);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts as Back. Other items return false, which leaves them
        // unhandled here.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        // Each lifecycle time is recorded with AppStartTrace before the base class handles the
        // callback.
        AppStartTrace.setLauncherActivityOnResumeTime("com.finance.emi.calculate.modules.emi_module.ui.CompareLoanActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.finance.emi.calculate.modules.emi_module.ui.CompareLoanActivity");
        super.onStart();
    }
}
