/*
 * Runs five investment calculators on one form, switched by the mode field. The host activity
 * calls one of the show*Layout methods to store the mode and show or hide input groups.
 * onActivityCreated then finds the views, binds listeners and replays that layout. Pressing
 * calculate validates the inputs, converts the tenure to months, builds a LoanSchedule through
 * financialCalculator, writes it into the result views and passes it to the activity. Share
 * rebuilds a plain-text summary from the result views, and reset clears inputs and outputs. The
 * methods share mode, isYearMode, investmentDate, depositFrequency and hasResult.
 */
package com.finance.emi.calculate.modules.sip_module.fragment;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.financial.calculator.watcher.AmountLabelWatcher;
import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * financialCalculator and database are never assigned in this class, yet initViews reads both
 * (getOptionTitleIds and the currency symbol). They must be set before onActivityCreated runs. The
 * host activity is cast to SIPCalculatorActivity and to BaseCalculatorActivity throughout, so the
 * fragment only works inside an activity that is both.
 */
public class SipCalculatorFragment extends dagger.android.support.DaggerFragment implements View.OnClickListener {

    /**
     * Kept across onCreateView calls, so the view tree and everything typed into it survive when
     * the fragment's view is requested again.
     */
    private View rootView;
    /**
     * Assigned in onActivityCreated. Every calculate, share and reset path casts it to
     * BaseCalculatorActivity to show error toasts, so those paths rely on that assignment.
     */
    private Context context;
    /**
     * Start date for every calculation. It begins as the moment the fragment is built, is changed
     * by the date picker and is set back to today on reset. Its millis go to computeSip and
     * computeSwp.
     */
    private Calendar investmentDate = Calendar.getInstance();
    /**
     * String resource id taken from financialCalculator.getOptionTitleIds, not an index. It is
     * resolved with getString for display and passed to computeSip as is. It stays null until
     * initViews sets it to the first id.
     */
    private Integer depositFrequency;
    /**
     * Last values parsed by a calculate method. interestRate is reused by the share texts;
     * clearResults sets both back to 0.0.
     */
    private double investmentAmount, interestRate;
    /**
     * regularWithdrawalInput and regularWithdrawalTermInput are assigned only in
     * setupWithdrawalViews. The SWP calculate and reset paths therefore need showSwpLayout to have
     * run while the fragment was added.
     */
    private EditText investmentAmountInput, interestInput, tenureInput, expectedRateOfInflationInput, regularWithdrawalInput, regularWithdrawalTermInput;
    /**
     * Both spinners get their adapters in setupWithdrawalViews. Their selected strings are passed
     * to computeSwp and copied into the SWP share text.
     */
    private Spinner withdrawalFrequencySpinner, withdrawalTermSpinner;
    /**
     * Labels on the date and deposit-frequency cards. Their text is rebuilt whenever the matching
     * value changes.
     */
    private AppCompatTextView dateOfSipText,
            depositFrequencyText;
    /**
     * Result views. The share texts and the public getters read back the formatted strings written
     * here, so the shared figures are exactly what is on screen.
     */
    private AppCompatTextView expectedRateOfInflationText,
            investedValueText,
            maturityValueText,
            totalInterestText,
            investmentDateText,
            maturityDateText,
            tenureHintText;
    private Button shareButton,
            resetButton;
    private Button calculateButton;
    /**
     * Tapping either card goes through onClick. The frequency card is hidden in the lumpsum, ELSS
     * and SWP layouts.
     */
    private CardView depositFrequencyContainer, dateOfSipContainer;
    /**
     * modeYearMonthContainer toggles isYearMode; regularWithdrawalContainer is visible only in the
     * SWP layout.
     */
    private ConstraintLayout modeYearMonthContainer, regularWithdrawalContainer;
    private NestedScrollView parentScroller;
    private View resultSection;
    /**
     * Uses the default locale. onActivityCreated limits it to two decimal places, so 1234.567
     * prints as 1234.57 with that locale's grouping and decimal marks.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * True means the tenure field counts years and is multiplied by 12. False means it already
     * counts months. Only toggleYearMonthMode changes this field, although the reset methods write
     * true again after calling it.
     */
    private boolean isYearMode = true;
    /**
     * Set only when onCreateView inflates a new rootView, and cleared after the one-time setup in
     * onActivityCreated.
     */
    private boolean needsInit;
    /**
     * Lives in the activity's layout, not in rootView, so initViews finds it through
     * getActivity().
     */
    private AppBarLayout appBarLayout;
    // 1 = advance SIP, 2 = SIP, 3 = lumpsum, 4 = SWP, 5 = ELSS
    private int mode;
    /**
     * Gates every share method: sharing does nothing until a calculation has passed validation.
     * clearResults and each reset set it back to false.
     */
    private boolean hasResult = false;
    /**
     * Ordered list of frequency resource ids. Element 0 is the default used by initViews and by
     * the SIP and advance-SIP resets.
     */
    private List<Integer> depositFrequencies;
    CalculatorFactory financialCalculator;
    KeyValueDatabase database;

    // Runs the calculation that matches the current calculator mode
    private View.OnClickListener calculateClickListener = new View.OnClickListener() {
        // Mode 0, the default before any show*Layout call, matches no branch, so the click does
        // nothing. Lumpsum and ELSS share one method, which gets the mode to tell them apart.
        @Override
        public void onClick(View v) {
            if (mode == 2) {
                calculateSip();
            } else if (mode == 1) {
                calculateAdvanceSip();
            } else if (mode == 3 || mode == 5) {
                calculateLumpsum(mode);
            } else if (mode == 4) {
                calculateSwp();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once, without a parent. Later calls hand back the same view and
        // leave needsInit false, so setup is not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sip_calculator, null);
            needsInit = true;
        }
        return rootView;
    }

    /**
     * Returns the displayed text including its currency suffix, for example "0" plus a space and
     * the symbol after a reset. Callers get strings, not numbers.
     */
    public String getTotalInterestValue() {
        return totalInterestText.getText().toString();
    }

    public String getInvestedValue() {
        return investedValueText.getText().toString();
    }
    public String getMaturityValue() {
        return maturityValueText.getText().toString();
    }

    /**
     * mode is stored even when the fragment is not added; initViews then applies the matching
     * layout later. The frequency card is hidden because calculateLumpsum passes a fixed lumpsum
     * frequency id instead of depositFrequency.
     */
    public void showLumpsumLayout(int mode) {
        this.mode = mode;
        if (isAdded()) {
            expectedRateOfInflationText.setVisibility(View.GONE);
            expectedRateOfInflationInput.setVisibility(View.GONE);
            depositFrequencyContainer.setVisibility(View.GONE);
            regularWithdrawalContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity becomes the context used for toasts, date pickers and the
        // BaseCalculatorActivity casts in the calculate and reset paths.
        context = getActivity();
        // Set on every call, which is harmless because the limit is the same each time.
        numberFormat.setMaximumFractionDigits(2);
        // Initialisation runs once per inflation and then clears the flag. This stops the click
        // listeners and the AmountLabelWatcher from being attached twice.
        if (needsInit) {
            initViews();
            bindListeners();
            ((SIPCalculatorActivity) getActivity()).onScreenEnter();
            needsInit = false;
        }
    }

    /**
     * The only layout that shows the inflation controls; calculateAdvanceSip treats an empty or
     * non-numeric inflation field as a missing mandatory field.
     */
    public void showAdvanceLayout(int mode) {
        this.mode = mode;
        if (isAdded()) {
            expectedRateOfInflationText.setVisibility(View.VISIBLE);
            expectedRateOfInflationInput.setVisibility(View.VISIBLE);
            depositFrequencyContainer.setVisibility(View.VISIBLE);
            regularWithdrawalContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the frequency card because calculateSip passes the chosen depositFrequency to
     * computeSip.
     */
    public void showSipLayout(int mode) {
        this.mode = mode;
        if (isAdded()) {
            expectedRateOfInflationText.setVisibility(View.GONE);
            expectedRateOfInflationInput.setVisibility(View.GONE);
            depositFrequencyContainer.setVisibility(View.VISIBLE);
            regularWithdrawalContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each call runs setupWithdrawalViews, which looks up the withdrawal inputs again and installs
     * new adapters on both spinners.
     */
    public void showSwpLayout(int mode) {
        this.mode = mode;
        if (isAdded()) {
            expectedRateOfInflationText.setVisibility(View.GONE);
            expectedRateOfInflationInput.setVisibility(View.GONE);
            depositFrequencyContainer.setVisibility(View.GONE);
            regularWithdrawalContainer.setVisibility(View.VISIBLE);
            setupWithdrawalViews();
        }
    }

    /**
     * The only place that sets the lock hint on the tenure label. A later toggleYearMonthMode
     * replaces it with the maximum-years or maximum-months hint.
     */
    public void showElssLayout(int mode) {
        this.mode = mode;
        if (isAdded()) {
            tenureHintText.setText(R.string.lock_3_years);
            expectedRateOfInflationText.setVisibility(View.GONE);
            expectedRateOfInflationInput.setVisibility(View.GONE);
            depositFrequencyContainer.setVisibility(View.GONE);
            regularWithdrawalContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the card, toggle, reset and share views bound in bindListeners. The calculate button
     * has its own listener and never reaches this method.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dateOfSip) {
            showDatePicker();
        } else if (v.getId() == R.id.depositFrequencyContainer) {
            showDepositFrequencyMenu(v);
        } else if (v.getId() == R.id.modeYearMonthContainer) {
            toggleYearMonthMode();
        } else if (v.getId() == R.id.reset) {
            resetCurrentCalculator();
        } else if (v.getId() == R.id.share) {
            shareCurrentResult();
        }

    }

    /**
     * Unlike calculate, modes 3 and 5 go to separate share methods because their headings differ.
     * A mode outside 1 to 5 shares nothing.
     */
    private void shareCurrentResult() {
        if (mode == 2) {
           shareSipResult();
        } else if (mode == 1) {
            shareAdvanceSipResult();
        } else if (mode == 3) {
            shareLumpsumResult();
        } else if (mode == 5) {
            shareElssResult();
        } else if (mode == 4) {
            shareSwpResult();
        }
    }

    /**
     * The tenure is read again from the input field when sharing, not taken from the stored
     * result. An empty or non-integer field cancels the share with the mandatory-fields toast.
     */
    private void shareSipResult() {
        if (hasResult) {
            ((SIPCalculatorActivity) getActivity()).logEvent("share_sip_result_click");
            Intent myIntent = new Intent();
            myIntent.setAction("android.intent.action.SEND");
            String tenure = "";


            int savingTerm;
            try {
                savingTerm = Integer.valueOf(tenureInput.getText().toString());
            } catch (NumberFormatException e) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                return;
            }
            if (isYearMode) {
                // Only values above 1 take the plural, so 5 gives "5 Years" while 1 and 0 give "1
                // Year" and "0 Year". The same rule is repeated in every share method.
                if (savingTerm > 1) {
                    tenure = savingTerm + " Years";
                } else {

                    tenure = savingTerm + " Year";
                }
            } else {
                if (savingTerm > 1) {

                    tenure = savingTerm + " Months";
                } else {
                    tenure = savingTerm + " Month";
                }
            }
            // Every figure except the rate and tenure is copied from the result views.
            // depositFrequency is a resource id, so getString turns it into its title.
            myIntent.putExtra(Intent.EXTRA_TEXT, "SIP result Details - \n\n" +
                    "Invested Amount: " + investedValueText.getText().toString() + "\n" +
                    "Expected Interest Rate : " + numberFormat.format(interestRate) + " pa " + "\n" +
                    " Saving Term : " + tenure + "  \n" +
                    " Deposit Frequency : " + getString(depositFrequency) + " \n" +
                    "\nInvested Amount : " + investedValueText.getText().toString() + "\n" +
                    "Maturity Value : " + maturityValueText.getText().toString() + "\n" +
                    "Total Interest Value : " + totalInterestText.getText().toString() + "\n" +
                    "\nInvestment Date : " + investmentDateText.getText().toString() + "\n" +
                    "Maturity Date : " + maturityDateText.getText().toString() + "\n" +
                    "\nCalculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid");
            myIntent.setType("text/plain");
            // Sends the ACTION_SEND text through the system chooser so the user picks the target
            // app.
            startActivity(Intent.createChooser(myIntent, "Share the result"));
        }
    }

    /**
     * Same as the SIP share, plus the inflation rate. That rate is parsed again from its input, so
     * an unparsable value stops the share before anything is sent.
     */
    private void shareAdvanceSipResult() {
        if (hasResult) {
            ((SIPCalculatorActivity) getActivity()).logEvent("share_advance_sip_result_click");
            Intent myIntent = new Intent();
            myIntent.setAction("android.intent.action.SEND");
            String tenure = "";

            int savingTerm;
            try {
                savingTerm = Integer.valueOf(tenureInput.getText().toString());
            } catch (NumberFormatException e) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                return;
            }
            if (isYearMode) {
                if (savingTerm > 1) {
                    tenure = savingTerm + " Years";
                } else {

                    tenure = savingTerm + " Year";
                }
            } else {
                if (savingTerm > 1) {

                    tenure = savingTerm + " Months";
                } else {
                    tenure = savingTerm + " Month";
                }
            }
            // Parsed only to be shown. The figures in the text come from the result views, which
            // hold the inflation-adjusted calculation.
            double rateOfInflation;
            try {
                rateOfInflation = Double.valueOf(expectedRateOfInflationInput.getText().toString());
            } catch (NumberFormatException e) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                return;
            }
            myIntent.putExtra(Intent.EXTRA_TEXT, "Advance SIP result Details - \n\n" +
                    "Invested Amount: " + investedValueText.getText().toString() + "\n" +
                    "Expected Interest Rate : " + numberFormat.format(interestRate) + " pa" + "\n" +
                    "Expected Rate of Inflation : " + numberFormat.format(rateOfInflation) + " pa" + " \n" +
                    " Saving Term : " + tenure + "  \n" +
                    " Deposit Frequency : " + getString(depositFrequency) + " \n" +
                    "\nInvested Amount : " + investedValueText.getText().toString() + "\n" +
                    "Maturity Value : " + maturityValueText.getText().toString() + "\n" +
                    "Total Interest Value : " + totalInterestText.getText().toString() + "\n" +
                    "\nInvestment Date : " + investmentDateText.getText().toString() + "\n" +
                    "Maturity Date : " + maturityDateText.getText().toString() + "\n" +
                    "\nCalculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid");
            myIntent.setType("text/plain");
            startActivity(Intent.createChooser(myIntent, "Share the result"));
        }

    }

    /**
     * Adds the withdrawal amount and term to the SIP fields. Both are parsed again so they can be
     * shown through numberFormat, and a failed parse ends the share with the mandatory-fields
     * toast.
     */
    private void shareSwpResult() {
        if (hasResult) {
            ((SIPCalculatorActivity) getActivity()).logEvent("share_swp_result_click");
            Intent myIntent = new Intent();
            myIntent.setAction("android.intent.action.SEND");
            String tenure = "";


            int savingTerm;
            try {
                savingTerm = Integer.valueOf(tenureInput.getText().toString());
            } catch (NumberFormatException e) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                return;
            }
            if (isYearMode) {
                if (savingTerm > 1) {
                    tenure = savingTerm + " Years";
                } else {

                    tenure = savingTerm + " Year";
                }
            } else {
                if (savingTerm > 1) {

                    tenure = savingTerm + " Months";
                } else {
                    tenure = savingTerm + " Month";
                }
            }
            double withdrawalAmount;
            double wTerm;
            try {
                withdrawalAmount = Double.valueOf(regularWithdrawalInput.getText().toString());
                wTerm = Double.valueOf(regularWithdrawalTermInput.getText().toString());
            } catch (NumberFormatException e) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                return;
            }

            // The spinner items are joined as they are, so the frequency and term labels appear as
            // shown in the adapters from setupWithdrawalViews.
            myIntent.putExtra(Intent.EXTRA_TEXT, "Systematic withdraw plan Details - \n\n" +
                    "Invested Amount: " + investedValueText.getText().toString() + "\n" +
                    "Expected Interest Rate : " + numberFormat.format(interestRate) + " pa " + "\n" +
                    " Saving Term : " + tenure + "  \n" +
                    " Deposit Frequency : " + getString(depositFrequency) + "  \n" +
                    " Regular withdraw amount : " + numberFormat.format(withdrawalAmount) + " Frequency " + withdrawalFrequencySpinner.getSelectedItem() + "  \n" +
                    " Withdraw term : " + numberFormat.format(wTerm) + " Frequency " + withdrawalTermSpinner.getSelectedItem() + " \n" +
                    "\nInvested Amount : " + investedValueText.getText().toString() + "\n" +
                    "Maturity Value : " + maturityValueText.getText().toString() + "\n" +
                    "Total Interest Value : " + totalInterestText.getText().toString() + "\n" +
                    "\nInvestment Date : " + investmentDateText.getText().toString() + "\n" +
                    "Maturity Date : " + maturityDateText.getText().toString() + "\n" +
                    "\nCalculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid");
            myIntent.setType("text/plain");
            startActivity(Intent.createChooser(myIntent, "Share the result"));
        }
    }

    /**
     * Lumpsum text leaves out the deposit frequency, matching the fixed lumpsum id used in
     * calculateLumpsum.
     */
    private void shareLumpsumResult() {
        if (hasResult) {
            ((SIPCalculatorActivity) getActivity()).logEvent("share_lumpsum_result_click");
            Intent myIntent = new Intent();
            myIntent.setAction("android.intent.action.SEND");
            String tenure = "";


            int savingTerm;
            try {
                savingTerm = Integer.valueOf(tenureInput.getText().toString());
            } catch (NumberFormatException e) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                return;
            }
            if (isYearMode) {
                if (savingTerm > 1) {
                    tenure = savingTerm + " Years";
                } else {

                    tenure = savingTerm + " Year";
                }
            } else {
                if (savingTerm > 1) {
                    tenure = savingTerm + " Months";
                } else {
                    tenure = savingTerm + " Month";
                }
            }

            myIntent.putExtra(Intent.EXTRA_TEXT, "SIP Lumpsum calculator Details - \n\n" +
                    "Invested Amount: " + investedValueText.getText().toString() + "\n" +
                    "Expected Interest Rate : " + numberFormat.format(interestRate) + " pa " + "\n" +
                    " Saving Term : " + tenure +
                    " \n\nInvested Amount : " + investedValueText.getText().toString() + "\n" +
                    "Maturity Value : " + maturityValueText.getText().toString() + "\n" +
                    "Total Interest Value : " + totalInterestText.getText().toString() + "\n" +
                    "\nInvestment Date : " + investmentDateText.getText().toString() + "\n" +
                    "Maturity Date : " + maturityDateText.getText().toString() + "\n" +
                    "\nCalculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid");
            myIntent.setType("text/plain");
            startActivity(Intent.createChooser(myIntent, "Share the result"));
        }
    }

    /**
     * Same structure as the lumpsum share, with an ELSS heading and analytics event. Both read the
     * same views.
     */
    private void shareElssResult() {
        if (hasResult) {
            ((SIPCalculatorActivity) getActivity()).logEvent("share_elss_result_click");
            Intent myIntent = new Intent();
            myIntent.setAction("android.intent.action.SEND");
            String tenure = "";


            int savingTerm;
            try {
                savingTerm = Integer.valueOf(tenureInput.getText().toString());
            } catch (NumberFormatException e) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                return;
            }
            if (isYearMode) {
                if (savingTerm > 1) {
                    tenure = savingTerm + " Years";
                } else {

                    tenure = savingTerm + " Year";
                }
            } else {
                if (savingTerm > 1) {
                    tenure = savingTerm + " Months";
                } else {
                    tenure = savingTerm + " Month";
                }
            }

            myIntent.putExtra(Intent.EXTRA_TEXT, "ELSS Investment  - \n\n" +
                    "Invested Amount: " + investedValueText.getText().toString() + "\n" +
                    "Expected Interest Rate : " + numberFormat.format(interestRate) + " pa " + "\n" +
                    " Saving Term : " + tenure +
                    " \n\nInvested Amount : " + investedValueText.getText().toString() + "\n" +
                    "Maturity Value : " + maturityValueText.getText().toString() + "\n" +
                    "Total Interest Value : " + totalInterestText.getText().toString() + "\n" +
                    "\nInvestment Date : " + investmentDateText.getText().toString() + "\n" +
                    "Maturity Date : " + maturityDateText.getText().toString() + "\n" +
                    "\nCalculated by: https://play.google.com/store/apps/details?id=com.finance.emi.calculate.paid");
            myIntent.setType("text/plain");
            startActivity(Intent.createChooser(myIntent, "Share the result"));
        }
    }

    /**
     * Each mode has its own reset because each clears a different set of inputs and logs its own
     * event. Mode 0 resets nothing.
     */
    private void resetCurrentCalculator() {
        if (this.mode == 2) {
            resetSipCalculator();
        } else if (this.mode == 1) {
            resetAdvanceSipCalculator();
        } else if (mode == 3) {
            resetLumpsumCalculator();
        } else if (mode == 5) {
            resetElssCalculator();
        } else if (mode == 4) {
            resetSwpCalculator();
        }
    }

    /**
     * Steps run in this order: drop the result and the activity's schedule, scroll up, clear the
     * inputs, force year mode, restore the default frequency and today's date, zero the outputs
     * and restore the borders. The activity is then told, the amount hint cleared and the keyboard
     * hidden later.
     */
    private void resetSipCalculator() {
        hasResult = false;
        ((SIPCalculatorActivity) getActivity()).setLoanSchedule(null);
        ((SIPCalculatorActivity) getActivity()).logEvent("reset_calculator_sip");
        scrollToTop();
        investmentAmountInput.setText("");
        interestInput.setText("");
        tenureInput.setText("");
        // toggleYearMonthMode itself sets isYearMode and also updates the tenure hint, the label
        // colours and the toggle animation. Assigning the field alone would leave those out of
        // step.
        if (!isYearMode) {
            toggleYearMonthMode();
            isYearMode = true;
        }
        depositFrequency = depositFrequencies.get(0);
        depositFrequencyText.setText(getString(R.string.deposit_frequency) + " : " + getString(depositFrequency));
        // A new DatePicker starts on the current date and is used only to read today's year, month
        // and day. Calendar.set with those three fields leaves the time of day in investmentDate
        // unchanged.
        DatePicker datePicker = new DatePicker(context);
        investmentDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        // MONTHS is indexed with the zero-based month from the picker, so January reads element 0.
        dateOfSipText.setText(getString(R.string.date_of_sip) + " " + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()] + "-" + datePicker.getYear());
        investedValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        maturityValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        totalInterestText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        // Puts back the plain bordered background on the inputs, replacing any other drawable they
        // were given.
        investmentAmountInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        interestInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        tenureInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        investmentDateText.setText("--");
        maturityDateText.setText("--");
        ((SIPCalculatorActivity) getActivity()).onCalculatorReset();
        ((TextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string))
                .setText("");
        // The runnable is posted on the calling thread's looper and runs 800 ms later. It calls
        // getActivity() then, when the call is made, not when the reset started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(parentScroller.getWindowToken(), 0);
            }
        }, 800);
    }

    /**
     * Same steps as the SIP reset, plus clearing the inflation input and its border, since only
     * the advance layout shows that field.
     */
    private void resetAdvanceSipCalculator() {
        hasResult = false;
        ((SIPCalculatorActivity) getActivity()).setLoanSchedule(null);
        ((SIPCalculatorActivity) getActivity()).logEvent("reset_calculator_advance_sip");
        scrollToTop();
        investmentAmountInput.setText("");
        expectedRateOfInflationInput.setText("");
        interestInput.setText("");
        tenureInput.setText("");
        if (!isYearMode) {
            toggleYearMonthMode();
            isYearMode = true;
        }
        depositFrequency = depositFrequencies.get(0);
        depositFrequencyText.setText(getString(R.string.deposit_frequency) + " : " + getString(depositFrequency));
        DatePicker datePicker = new DatePicker(context);
        investmentDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        dateOfSipText.setText(getString(R.string.date_of_sip) + " " + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()] + "-" + datePicker.getYear());
        investedValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        maturityValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        totalInterestText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        investmentAmountInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        expectedRateOfInflationInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        interestInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        tenureInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        investmentDateText.setText("--");
        maturityDateText.setText("--");
        ((SIPCalculatorActivity) getActivity()).onCalculatorReset();
        ((TextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string))
                .setText("");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(parentScroller.getWindowToken(), 0);
            }
        }, 800);
    }

    /**
     * Unlike the SIP resets, depositFrequency and its label are left alone; the lumpsum path does
     * not use them.
     */
    private void resetLumpsumCalculator() {
        hasResult = false;
        ((SIPCalculatorActivity) getActivity()).setLoanSchedule(null);
        ((SIPCalculatorActivity) getActivity()).logEvent("reset_calculator_lumpsum_sip");
        scrollToTop();
        investmentAmountInput.setText("");
        interestInput.setText("");
        tenureInput.setText("");
        if (!isYearMode) {
            toggleYearMonthMode();
            isYearMode = true;
        }
        DatePicker datePicker = new DatePicker(context);
        investmentDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        dateOfSipText.setText(getString(R.string.date_of_sip) + " " + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()] + "-" + datePicker.getYear());
        investedValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        maturityValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        totalInterestText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        investmentAmountInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        interestInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        tenureInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        investmentDateText.setText("--");
        maturityDateText.setText("--");
        ((SIPCalculatorActivity) getActivity()).onCalculatorReset();
        ((TextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string))
                .setText("");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(parentScroller.getWindowToken(), 0);
            }
        }, 800);
    }

    /**
     * Besides the common fields it clears both withdrawal inputs and moves both spinners back to
     * their first item. This relies on setupWithdrawalViews having assigned those views.
     */
    private void resetSwpCalculator() {
        hasResult = false;
        ((SIPCalculatorActivity) getActivity()).setLoanSchedule(null);
        ((SIPCalculatorActivity) getActivity()).logEvent("reset_calculator_swp_sip");
        scrollToTop();
        investmentAmountInput.setText("");
        interestInput.setText("");
        tenureInput.setText("");
        if (!isYearMode) {
            toggleYearMonthMode();
            isYearMode = true;
        }
        regularWithdrawalInput.setText("");
        regularWithdrawalTermInput.setText("");
        withdrawalFrequencySpinner.setSelection(0);
        withdrawalTermSpinner.setSelection(0);
        DatePicker datePicker = new DatePicker(context);
        investmentDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        dateOfSipText.setText(getString(R.string.date_of_sip) + " " + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()] + "-" + datePicker.getYear());
        investedValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        maturityValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        totalInterestText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        investmentAmountInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        interestInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        tenureInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        investmentDateText.setText("--");
        maturityDateText.setText("--");
        ((SIPCalculatorActivity) getActivity()).onCalculatorReset();
        ((TextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string))
                .setText("");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(parentScroller.getWindowToken(), 0);
            }
        }, 800);
    }

    /**
     * Same as the lumpsum reset apart from the event name. If the toggle runs here, the ELSS lock
     * hint is replaced by the maximum-years hint.
     */
    private void resetElssCalculator() {
        hasResult = false;
        ((SIPCalculatorActivity) getActivity()).setLoanSchedule(null);
        ((SIPCalculatorActivity) getActivity()).logEvent("reset_calculator_elss_sip");
        scrollToTop();
        investmentAmountInput.setText("");
        interestInput.setText("");
        tenureInput.setText("");
        if (!isYearMode) {
            toggleYearMonthMode();
            isYearMode = true;
        }
        DatePicker datePicker = new DatePicker(context);
        investmentDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        dateOfSipText.setText(getString(R.string.date_of_sip) + " " + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()] + "-" + datePicker.getYear());
        investedValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        maturityValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        totalInterestText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        investmentAmountInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        interestInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        tenureInput.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_black_border));
        investmentDateText.setText("--");
        maturityDateText.setText("--");
        ((SIPCalculatorActivity) getActivity()).onCalculatorReset();
        ((TextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string))
                .setText("");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(parentScroller.getWindowToken(), 0);
            }
        }, 800);
    }

    /**
     * Collapses the app bar, then scrolls after 700 ms by the distance between the result
     * section's top and the current scroll position. With the top at 900 and scrollY at 200, it
     * scrolls 700 pixels down.
     */
    private void scrollToResult() {
        parentScroller.setSmoothScrollingEnabled(true);
        appBarLayout.setExpanded(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parentScroller.smoothScrollBy(0, Math.abs(resultSection.getTop() - parentScroller.getScrollY()));
            }
        }, 700);
    }

    /**
     * The frequency spinner lists financialCalculator's titles and the term spinner lists the
     * years and months strings in that order. computeSwp receives the selected strings, not
     * positions or resource ids.
     */
    private void setupWithdrawalViews() {
        regularWithdrawalInput = rootView.findViewById(R.id.regularWithdrawal);
        regularWithdrawalTermInput = rootView.findViewById(R.id.regularWithdrawalTerm);
        List<String> freqList = financialCalculator.getTitles(getActivity());
        withdrawalFrequencySpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, freqList));
        List<String> terms = new ArrayList<>();
        terms.add(getString(R.string.years));
        terms.add(getString(R.string.months));
        withdrawalTermSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, terms));
    }

    /**
     * Must run after initViews, because it dereferences the view fields that initViews assigns.
     * Running it twice would add a second AmountLabelWatcher to the amount input.
     */
    private void bindListeners() {
        depositFrequencyContainer.setOnClickListener(this);
        dateOfSipContainer.setOnClickListener(this);
        calculateButton.setOnClickListener(calculateClickListener);
        modeYearMonthContainer.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        investmentAmountInput.addTextChangedListener(new AmountLabelWatcher(getActivity(), investmentAmountInput, (TextView) rootView.findViewById(R.id.amount_deposit_hint_disp_string)));
    }

    /**
     * depositFrequencies is loaded before any label that shows depositFrequency is built. The
     * results start at zero with the currency symbol. The last step replays the stored mode's
     * layout, since a show*Layout call made before the fragment was added only saved the mode.
     */
    private void initViews() {
        depositFrequencies = financialCalculator.getOptionTitleIds();
        depositFrequency = depositFrequencies.get(0);
        expectedRateOfInflationText = rootView.findViewById(R.id.expected_rate_of_inflation_text);
        tenureHintText = rootView.findViewById(R.id.tenure_hint_dips_string);
        expectedRateOfInflationInput = rootView.findViewById(R.id.expectedRateOfInflation);
        dateOfSipText = rootView.findViewById(R.id.dateOfSipText);
        depositFrequencyContainer = rootView.findViewById(R.id.depositFrequencyContainer);
        regularWithdrawalContainer = rootView.findViewById(R.id.regularWithdrawalContainer);
        dateOfSipContainer = rootView.findViewById(R.id.dateOfSip);
        depositFrequencyText = rootView.findViewById(R.id.depositFrequencyText);
        modeYearMonthContainer = rootView.findViewById(R.id.modeYearMonthContainer);
        investedValueText = rootView.findViewById(R.id.invested_value);
        maturityValueText = rootView.findViewById(R.id.maturity_value);
        totalInterestText = rootView.findViewById(R.id.totalInterest);
        resultSection = rootView.findViewById(R.id.resultSection);
        parentScroller = rootView.findViewById(R.id.parentScroller);
        // Needs the activity's layout to be in place, which holds by onActivityCreated.
        appBarLayout = getActivity().findViewById(R.id.app_bar_layout);
        shareButton = rootView.findViewById(R.id.share);
        resetButton = rootView.findViewById(R.id.reset);
        investedValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        maturityValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        totalInterestText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        investmentDateText = rootView.findViewById(R.id.date_of_sip_date);
        maturityDateText = rootView.findViewById(R.id.maturity_date);
        calculateButton = rootView.findViewById(R.id.calculate);
        investmentAmountInput = rootView.findViewById(R.id.investment_amount);
        interestInput = rootView.findViewById(R.id.interest);
        tenureInput = rootView.findViewById(R.id.tenure);
        withdrawalFrequencySpinner = rootView.findViewById(R.id.withdrawalFrequencySpinner);
        withdrawalTermSpinner = rootView.findViewById(R.id.withdrawalTermSpinner);
        // Reads today's date for the first label only; investmentDate already holds the current
        // time from the field initializer.
        DatePicker datePicker = new DatePicker(context);
        dateOfSipText.setText(getString(R.string.date_of_sip) + " :: " + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()] + "-" + datePicker.getYear());
        depositFrequencyText.setText(getString(R.string.deposit_frequency) + " : " + getString(depositFrequency));
        // Runs while isAdded is true, so the chosen show*Layout method updates the views now.
        if (mode == 2) {
            showSipLayout(this.mode);
        } else if (mode == 1) {
            showAdvanceLayout(this.mode);
        } else if (mode == 3) {
            showLumpsumLayout(this.mode);
        } else if (mode == 5) {
            showElssLayout(this.mode);
        } else if (mode == 4) {
            showSwpLayout(this.mode);
        }
    }


    /**
     * Amount and rate must pass isNumber, while tenure and both withdrawal fields need only be
     * non-empty. The tenure becomes months, so 10 years gives 120.
     */
    private void calculateSwp() {
        // Unparsable text such as a lone "." is asked for like an empty field.
        if (EmiUtils.isNumber(investmentAmountInput.getText().toString())
                && EmiUtils.isNumber(interestInput.getText().toString())
                && !tenureInput.getText().toString().equals("")
                && !regularWithdrawalInput.getText().toString().equals("")
                && !regularWithdrawalTermInput.getText().toString().equals("")) {
            int months = Integer.valueOf(this.tenureInput.getText().toString());
            if (isYearMode) {
                months = months * 12;
            }
            investmentAmount = Double.parseDouble(investmentAmountInput.getText().toString());
            interestRate = Double.parseDouble(interestInput.getText().toString());
            String withdrawAmount = regularWithdrawalInput.getText().toString();
            String withdrawTerm = regularWithdrawalTermInput.getText().toString();
            String selectedWithdrawalFrequency = (String) withdrawalFrequencySpinner.getSelectedItem();
            String selectedWithdrawalTerm = (String) withdrawalTermSpinner.getSelectedItem();
            LoanSchedule report;
            try {
                // computeSwp is called before any range check; a NumberFormatException from it is
                // reported as missing input and the results are cleared. R.string.yearly is passed
                // as a fixed argument, not the chosen depositFrequency.
                report = financialCalculator.computeSwp(getActivity(), investmentAmount, interestRate, months, R.string.yearly, investmentDate.getTimeInMillis(), withdrawAmount, withdrawTerm, selectedWithdrawalFrequency, selectedWithdrawalTerm);
            } catch (NumberFormatException e) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
                clearResults();
                return;
            }
            // When computeSwp returns null, none of the checks below run: the fragment only
            // scrolls and the previous result views stay as they were.
            if (report != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(parentScroller.getWindowToken(), 0);
                Double withdrawAmountVal = Double.valueOf(withdrawAmount);
                Double withdrawTermVal = Double.valueOf(withdrawTerm);
                // Checks run in this order and stop at the first failure: zero amount, zero rate,
                // zero months, zero withdrawal amount, zero withdrawal term, rate above 50, then
                // months above 1440. A 121-year tenure is 1452 months and lands on the
                // tenure-limit toast.
                if (investmentAmount == 0.0) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_investment_amount_greater_than_0));
                    clearResults();
                } else if (interestRate == 0.0) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_greater_than_0));
                    clearResults();
                } else if (months == 0) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_greate_than_0));
                    clearResults();
                } else if (withdrawAmountVal == 0.0) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_regular_withdraw_amount_greater_than_0));
                    clearResults();
                } else if (withdrawTermVal == 0.0) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_regular_withdraw_term_greater_than_0));
                    clearResults();
                } else if (interestRate > 50) {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_upto_50));
                    clearResults();
                } else if (months <= 1440) {
                    hasResult = true;
                    ((SIPCalculatorActivity) getActivity()).logEvent("calculate_swp_sip_success");
                    ((SIPCalculatorActivity) getActivity()).setLoanSchedule(report);
                    // getInterest goes to the invested view, getTotal to maturity and getPrincipal
                    // to total interest. Every calculate method uses this same mapping, so
                    // changing it in one place changes what the share texts and getters report for
                    // only that mode.
                    investedValueText.setText(numberFormat.format(report.getInterest()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    maturityValueText.setText(numberFormat.format(report.getTotal()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    totalInterestText.setText(numberFormat.format(report.getPrincipal()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    // Calendar.MONTH is zero-based and indexes MONTHS directly; the day and year
                    // are printed as plain integers separated by hyphens.
                    investmentDateText.setText(report.getStartDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[report.getStartDate().get(Calendar.MONTH)] + "-" + report.getStartDate().get(Calendar.YEAR));
                    maturityDateText.setText(report.getEndDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[report.getEndDate().get(Calendar.MONTH)] + "-" + report.getEndDate().get(Calendar.YEAR));
                    scrollToResult();
                } else {
                    ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_upto_120_yrs));
                    clearResults();
                }
            } else {
                scrollToResult();
            }
        } else {
            ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
            clearResults();
        }
    }

    /**
     * Zeroes the outputs and the parsed values but keeps the inputs, so the user can correct the
     * field named in the toast and press calculate again.
     */
    private void clearResults() {
        hasResult = false;
        scrollToTop();
        ((SIPCalculatorActivity) getActivity()).setLoanSchedule(null);
        investmentAmount = 0.0;
        interestRate = 0.0;
        investedValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        maturityValueText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        totalInterestText.setText(String.valueOf(0) +
                " " + EmiUtils.getCurrencySymbol(database));
        investmentDateText.setText("--");
        maturityDateText.setText("--");
    }


    /**
     * Unlike the SIP check, the inflation field must also pass isNumber. The tenure field needs
     * only to be non-empty.
     */
    private void calculateAdvanceSip() {
        // Unparsable text such as a lone "." is asked for like an empty field.
        if (EmiUtils.isNumber(investmentAmountInput.getText().toString())
                && EmiUtils.isNumber(interestInput.getText().toString())
                && !tenureInput.getText().toString().equals("")
                && EmiUtils.isNumber(expectedRateOfInflationInput.getText().toString())) {
            investmentAmount = Double.parseDouble(investmentAmountInput.getText().toString());
            interestRate = Double.parseDouble(interestInput.getText().toString());
            String inflationText = expectedRateOfInflationInput.getText().toString();
            double rateOfInflation = 0.0;
            // Only a non-empty string is parsed; otherwise the 0.0 default stays and the later
            // zero-inflation check rejects the input.
            if (inflationText.length() > 0)
                rateOfInflation = Double.valueOf(inflationText);
            // The real return is the entered rate minus inflation, floored at zero. A rate of 12
            // with inflation of 6 gives 6, while 5 with 8 gives -3, which becomes 0.0.
            double netReturn = interestRate - rateOfInflation;
            if (netReturn < 0) {
                netReturn = 0.0;
            }
            int savingTerm = Integer.valueOf(this.tenureInput.getText().toString());
            int months = savingTerm;
            if (isYearMode) {
                months = savingTerm * 12;
            }

            // The zero checks use the entered rate and inflation, not netReturn. Inflation at or
            // above the rate still passes and reaches computeSip with a net return of 0.0.
            if (investmentAmount == 0.0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_investment_amount_greater_than_0));
                clearResults();
            } else if (interestRate == 0.0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_greater_than_0));
                clearResults();
            } else if (rateOfInflation == 0.0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_expected_rate_of_inflation_greater_than_0));
                clearResults();
            } else if (months == 0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_greate_than_0));
                clearResults();
            } else if (interestRate > 50) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_upto_50));
                clearResults();
            } else if (months <= 1440) {
                // Set before computeSip runs, so the flag is true whenever validation passes,
                // whatever computeSip returns.
                hasResult = true;
                // computeSip receives the inflation-adjusted netReturn. The interestRate
                // field keeps the entered rate, which the share text shows.
                LoanSchedule report = financialCalculator.computeSip(investmentAmount, netReturn, months, depositFrequency, R.string.monthly, investmentDate.getTimeInMillis());
                if (report != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parentScroller.getWindowToken(), 0);
                    ((SIPCalculatorActivity) getActivity()).setLoanSchedule(report);
                    ((SIPCalculatorActivity) getActivity()).logEvent("calculate_advance_sip_success");
                    investedValueText.setText(numberFormat.format(report.getInterest()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    maturityValueText.setText(numberFormat.format(report.getTotal()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    totalInterestText.setText(numberFormat.format(report.getPrincipal()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    investmentDateText.setText(report.getStartDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[report.getStartDate().get(Calendar.MONTH)] + "-" + report.getStartDate().get(Calendar.YEAR));
                    maturityDateText.setText(report.getEndDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[report.getEndDate().get(Calendar.MONTH)] + "-" + report.getEndDate().get(Calendar.YEAR));
                }
                // Runs even when computeSip returns null, scrolling to result views that still
                // hold their earlier values.
                scrollToResult();
            } else {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_upto_120_yrs));
                clearResults();
            }
        } else {
            ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
            clearResults();
        }
    }

    /**
     * Same validation order as the advance SIP without the inflation step: amount, rate, months,
     * rate limit, then the 1440-month ceiling.
     */
    private void calculateSip() {
        // Unparsable text such as a lone "." is asked for like an empty field.
        if (EmiUtils.isNumber(investmentAmountInput.getText().toString()) && EmiUtils.isNumber(interestInput.getText().toString()) && !tenureInput.getText().toString().equals("")) {
            investmentAmount = Double.parseDouble(investmentAmountInput.getText().toString());
            interestRate = Double.parseDouble(interestInput.getText().toString());
            int savingTerm = Integer.valueOf(this.tenureInput.getText().toString());
            int months = savingTerm;
            if (isYearMode) {
                months = savingTerm * 12;
            }

            if (investmentAmount == 0.0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_investment_amount_greater_than_0));
                clearResults();
            } else if (interestRate == 0.0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_greater_than_0));
                clearResults();
            } else if (months == 0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_greate_than_0));
                clearResults();
            } else if (interestRate > 50) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_upto_50));
                clearResults();
            } else if (months <= 1440) {
                hasResult = true;
                // The chosen depositFrequency id sets how often deposits are made. The month count
                // and the start millis set the span, and R.string.monthly is a fixed argument.
                LoanSchedule report = financialCalculator.computeSip(investmentAmount, interestRate, months, depositFrequency, R.string.monthly, investmentDate.getTimeInMillis());
                if (report != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parentScroller.getWindowToken(), 0);
                    ((SIPCalculatorActivity) getActivity()).logEvent("calculate_sip_success");
                    ((SIPCalculatorActivity) getActivity()).setLoanSchedule(report);
                    investedValueText.setText(numberFormat.format(report.getInterest()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    maturityValueText.setText(numberFormat.format(report.getTotal()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    totalInterestText.setText(numberFormat.format(report.getPrincipal()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    investmentDateText.setText(report.getStartDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[report.getStartDate().get(Calendar.MONTH)] + "-" + report.getStartDate().get(Calendar.YEAR));
                    maturityDateText.setText(report.getEndDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[report.getEndDate().get(Calendar.MONTH)] + "-" + report.getEndDate().get(Calendar.YEAR));
                }
                scrollToResult();
            } else {

                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_upto_120_yrs));
                clearResults();
            }
        } else {
            ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
            clearResults();
        }
    }

    /**
     * The picker opens on today's date, not on investmentDate. Only OK changes the date;
     * cancelling or dismissing keeps the earlier value. Calendar.set leaves the time of day as it
     * was.
     */
    private void showDatePicker() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        final DatePicker datePicker = new DatePicker(context);
        dialogBuilder.setView(datePicker);
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                investmentDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                dateOfSipText.setText(getString(R.string.date_of_sip) + " :: " + datePicker.getDayOfMonth() + "-" + FinancialCalculatorApplication.MONTHS[datePicker.getMonth()] + "-" + datePicker.getYear());
            }
        });
        dialogBuilder.setCancelable(true);
        dialogBuilder.show();
    }

    /**
     * Only the unit changes; the number in the tenure field stays. After a toggle, 10 means 10
     * months instead of 120, and the hint label switches between the maximum-years and
     * maximum-months texts.
     */
    private void toggleYearMonthMode() {
        Animation animation;
        if (isYearMode) {
            isYearMode = false;
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_clockwise);
            ((TextView) rootView.findViewById(R.id.tenure_hint_dips_string))
                    .setText(R.string.max_360_months);
            ((TextView) rootView.findViewById(R.id.modeYears))
                    .setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_text_color));
            ((TextView) rootView.findViewById(R.id.modeMonths))
                    .setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
        } else {
            isYearMode = true;
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.roatate_ani_clockwise);
            ((TextView) rootView.findViewById(R.id.tenure_hint_dips_string))
                    .setText(R.string.max_30_yrs);
            ((TextView) rootView.findViewById(R.id.modeYears))
                    .setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
            ((TextView) rootView.findViewById(R.id.modeMonths))
                    .setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_text_color));
        }
        // Both branches assign animation before this line, so the toggle image always has a
        // rotation to play.
        rootView.findViewById(R.id.toggleImg).startAnimation(animation);
    }

    /**
     * Called on every error and reset so the inputs and the toast context are in view. The app bar
     * is expanded again, undoing the collapse done in scrollToResult.
     */
    private void scrollToTop() {
        parentScroller.scrollTo(parentScroller.getBottom(), 0);
        appBarLayout.setExpanded(true);
    }

    /**
     * Menu items carry only their titles, with no ids. The click handler therefore maps a title
     * back to its resource id by comparing strings while ignoring case.
     */
    private void showDepositFrequencyMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v);
        for (int fm : depositFrequencies) {
            popupMenu.getMenu().add(getResources().getString(fm));
        }
        popupMenu.show();
        // The listener is attached after show(), which is fine because selections can only arrive
        // once the menu is on screen.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // If no title matches, the loop ends without assigning, and depositFrequency and
                // its label keep their previous value.
                for (int d : depositFrequencies) {
                    if (getString(d).equalsIgnoreCase(item.getTitle().toString())) {
                        depositFrequency = d;
                        break;
                    }
                }
                depositFrequencyText.setText(getString(R.string.deposit_frequency) + " : " + getString(depositFrequency));
                return true;
            }
        });
    }

    /**
     * Months are worked out before validation so the ELSS minimum can be checked first. An empty
     * tenure leaves months at 0 and skips that check.
     */
    private void calculateLumpsum(int lumpsumType) {
        int months = 0;
        if (!tenureInput.getText().toString().equals("")) {
            int savingTerm = Integer.valueOf(this.tenureInput.getText().toString());
            months = savingTerm;
            if (isYearMode) {
                months = savingTerm * 12;
            }
        }
        // ELSS needs at least 36 months: 2 years gives 24 and shows the saving-term toast. This
        // path returns without clearing results, so a previous result stays on screen and can
        // still be shared.
        if (lumpsumType == 5 && months > 0 && months < 36) {
            ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_saving_term_less));
            return;
        }
        // Unparsable text such as a lone "." is asked for like an empty field.
        if (EmiUtils.isNumber(investmentAmountInput.getText().toString()) && EmiUtils.isNumber(interestInput.getText().toString()) && !tenureInput.getText().toString().equals("")) {
            investmentAmount = Double.parseDouble(investmentAmountInput.getText().toString());
            interestRate = Double.parseDouble(interestInput.getText().toString());
            // Same order of checks as calculateSip, except the tenure ceiling is written as months
            // above 1440 and success is the final else.
            if (investmentAmount == 0.0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_investment_amount_greater_than_0));
                clearResults();
            } else if (interestRate == 0.0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_greater_than_0));
                clearResults();
            } else if (months == 0) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_greate_than_0));
                clearResults();
            } else if (interestRate > 50) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_interest_rate_upto_50));
                clearResults();
            } else if (months > 1440) {
                ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_tenure_upto_120_yrs));
                clearResults();
            } else {
                hasResult = true;
                // Passes the fixed lumpsum frequency id, not depositFrequency, which is why the
                // frequency card is hidden for lumpsum and ELSS.
                LoanSchedule reportlumsum = financialCalculator.computeSip(investmentAmount, interestRate, months, R.string.lumpsump_deposit, R.string.monthly, investmentDate.getTimeInMillis());
                if (reportlumsum != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(parentScroller.getWindowToken(), 0);
                    ((SIPCalculatorActivity) getActivity()).setLoanSchedule(reportlumsum);

                    // Only modes 5 and 3 reach this method from the calculate listener, and each
                    // logs its own success event.
                    if (lumpsumType == 5) {
                        ((SIPCalculatorActivity) getActivity()).logEvent("calculate_elss_sip_success");
                    } else if (lumpsumType == 3) {
                        ((SIPCalculatorActivity) getActivity()).logEvent("calculate_lumpsum_sip_success");
                    }

                    investedValueText.setText(numberFormat.format(reportlumsum.getInterest()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    maturityValueText.setText(numberFormat.format(reportlumsum.getTotal()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    totalInterestText.setText(numberFormat.format(reportlumsum.getPrincipal()) +
                            " " + EmiUtils.getCurrencySymbol(database));
                    investmentDateText.setText(reportlumsum.getStartDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[reportlumsum.getStartDate().get(Calendar.MONTH)] + "-" + reportlumsum.getStartDate().get(Calendar.YEAR));
                    maturityDateText.setText(reportlumsum.getEndDate().get(Calendar.DATE) + "-" + FinancialCalculatorApplication.MONTHS[reportlumsum.getEndDate().get(Calendar.MONTH)] + "-" + reportlumsum.getEndDate().get(Calendar.YEAR));
                }
                // Runs whether or not computeSip returned a schedule, as in the other SIP paths.
                scrollToResult();
            }
        } else {
            ((BaseCalculatorActivity) context).showErrorToast(getString(R.string.please_enter_mandatory_fields));
            clearResults();
        }
    }
}
