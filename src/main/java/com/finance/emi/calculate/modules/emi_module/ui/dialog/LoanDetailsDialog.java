/*
 * Collects a loan's profile name, loan type, principal, interest rate and tenure in a bottom
 * sheet, prefilled from the LoanDetails given to setLoan before the dialog is built. setupDialog
 * inflates the layout, binds the views, fills them and only then adds text watchers and click
 * handlers. modeYears is shared by the tenure toggle, the tenure watcher and the save path, which
 * converts a month count to years. Save checks the inputs and, if a listener is set, hands a new
 * LoanDetails to it and dismisses the sheet; otherwise every problem is joined into one toast.
 * Reset clears the inputs and reports null to the listener.
 */
package com.finance.emi.calculate.modules.emi_module.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.finance.emi.calculate.financial.calculator.watcher.AmountLabelWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.RangeCheckWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.TenureRangeWatcher;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.ui.BaseCalculatorActivity;
import com.finance.emi.calculate.modules.emi_module.ui.adapter.LoanTypeSpinnerAdapter;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.LoanDetailsListener;
import com.finance.emi.calculate.modules.emi_module.ui.models.LoanDetails;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoanDetailsDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Loan to prefill from; set through setLoan and cleared on reset, while save builds a new
     * object instead of changing this one.
     */
    private LoanDetails loan;
    private View rootView;
    private EditText loanTenure, principal, interest, profileName;
    private Button saveButton;
    private Button resetButton;
    private Spinner loanTypeSpinner;
    private TenureRangeWatcher yearMonthWatcher;
    private AppCompatTextView principalHint;
    /**
     * True while the tenure field is read as years and false while it is read as months; it starts
     * in years.
     */
    private boolean modeYears = true;
    private String loanType = LoanTypeSpinnerAdapter.firstLoanTypeCode;
    /**
     * Formats numbers for prefill with a dot as the decimal mark; setupDialog limits it to two
     * fraction digits before any field is filled.
     */
    private NumberFormat formatter = NumberFormat.getInstance(Locale.US);
    private LoanDetailsListener loanListener;

    /**
     * Registers a show listener, so the sheet is forced open only once the dialog is shown and its
     * design_bottom_sheet view exists.
     */
    private void expandBottomSheet(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog1) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog1;
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // 3 is the expanded state
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    private void populateFields() {

        if (loan != null) {
            // Grouping commas are stripped so the text parses again on save, e.g. 1234567.891
            // becomes "1,234,567.89" and then "1234567.89".
            String userPrincipal = formatter.format(loan.getPrincipalAmount()).replace(",", "");
            String userInterest = formatter.format(loan.getInterest()).replace(",", "");
            String userLoanTerm = formatter.format(loan.getLoanTenure()).replace(",", "");

            principal.setText(userPrincipal);
            interest.setText(userInterest);
            loanTenure.setText(userLoanTerm);

            profileName.setText(loan.getProfileName());

            String userLoanType = loan.getLoanType();
            // Defaults to the first type, so a null, empty or unknown code still leaves a valid
            // selection; the loop keeps the first case-insensitive match.
            loanTypeSpinner.setSelection(0);
            if (userLoanType != null && userLoanType.length() > 0) {
                int len = LoanTypeSpinnerAdapter.loanTypeCodes.length;
                for (int i = 0; i < len; i++) {
                    if (userLoanType.equalsIgnoreCase(LoanTypeSpinnerAdapter.loanTypeCodes[i])) {
                        loanTypeSpinner.setSelection(i);
                        break;
                    }
                }
            }
            // The stored tenure is in years, so a sheet left in months mode is switched back to
            // make the written value read as years.
            if (!modeYears) {
                toggleTenureMode();
            }

        }
    }

    private void attachWatchers() {
        // The watcher starts with the current mode, and toggleTenureMode keeps it in step after
        // that.
        yearMonthWatcher = new TenureRangeWatcher(getActivity(), loanTenure);

        yearMonthWatcher.setYearly(modeYears);
        loanTenure.addTextChangedListener(yearMonthWatcher);
        principal.addTextChangedListener(new AmountLabelWatcher(getActivity(), principal, principalHint));

        interest.addTextChangedListener(new RangeCheckWatcher(getActivity(), interest));

        saveButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    private void bindViews() {
        // Taps anywhere on the years/months container go through onClick to toggleTenureMode.
        rootView.findViewById(R.id.modeYearMonthContainer).setOnClickListener(this);
        principal = (EditText) rootView.findViewById(R.id.principal);
        interest = (EditText) rootView.findViewById(R.id.interest);
        loanTenure = (EditText) rootView.findViewById(R.id.loan_tenure);
        principalHint = (AppCompatTextView) rootView.findViewById(R.id.principal_hint_disp_string);
        saveButton = (Button) rootView.findViewById(R.id.save);
        resetButton = (Button) rootView.findViewById(R.id.reset);
        profileName = (EditText) rootView.findViewById(R.id.profile_name);
        loanTypeSpinner = (Spinner) rootView.findViewById(R.id.loanTypeSpinner);
        setupLoanTypes();
    }

    /**
     * The spinner position is used as an index into LoanTypeSpinnerAdapter.loanTypeCodes on save
     * and prefill, so this list is paired with that array by position.
     */
    private void setupLoanTypes() {
        List<String> loanTypeList = new ArrayList<>();
        loanTypeList.add(getString(R.string.home_loan));
        loanTypeList.add(getString(R.string.car_loan));
        loanTypeList.add(getString(R.string.gold_loan));
        loanTypeList.add(getString(R.string.personal_loan));
        loanTypeList.add(getString(R.string.educational_loan));
        loanTypeList.add(getString(R.string.other_loan));

        LoanTypeSpinnerAdapter arrayAdapter = new LoanTypeSpinnerAdapter(getActivity(), loanTypeList);

        loanTypeSpinner.setAdapter(arrayAdapter);

    }

    /**
     * Switches the loan tenure input between years and months.
     */
    private void toggleTenureMode() {
        Animation rotateAnimation;
        // Flips the mode, then shows the matching maximum hint, colours the active unit label dark
        // blue and the other grey, and picks the rotation to play.
        if (modeYears) {
            modeYears = false;
            rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_clockwise);
            ((TextView) rootView.findViewById(R.id.loan_tenure_hint_dips_string)).setText(" " + getString(R.string.max_360_months));
            ((TextView) rootView.findViewById(R.id.modeYears)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_text_color));
            ((TextView) rootView.findViewById(R.id.modeMonths)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
        } else {
            modeYears = true;
            rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.roatate_ani_clockwise);
            ((TextView) rootView.findViewById(R.id.loan_tenure_hint_dips_string)).setText(" " + getString(R.string.max_30_yrs));
            ((TextView) rootView.findViewById(R.id.modeYears)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_blue));
            ((TextView) rootView.findViewById(R.id.modeMonths)).setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_gray_text_color));
        }
        // Keeps the tenure watcher in the same unit the field is now read in.
        yearMonthWatcher.setYearly(modeYears);

        rootView.findViewById(R.id.toggleImg).startAnimation(rotateAnimation);
    }


    /**
     * Returns the sheet to an empty state in years mode, tells the listener the details are gone
     * by passing null, and drops the prefill loan.
     */
    private void clearFields(View v) {

        principal.setText("");
        interest.setText("");
        loanTenure.setText("");
        profileName.setText("");
        loanTypeSpinner.setSelection(0);
        // Going back to years makes the next entry start in the default unit.
        if (!modeYears) {
            toggleTenureMode();
        }

        if (loanListener != null) {
            loanListener.onLoanDetailsChanged(null);
        }
        loan = null;

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Must run before populateFields, which uses the formatter.
        formatter.setMaximumFractionDigits(2);

        expandBottomSheet(dialog);

        // Inflated with no parent because the dialog's content view becomes its container on the
        // next line.
        rootView = View.inflate(getContext(), R.layout.fragment_input_loan_details, null);

        dialog.setContentView(rootView);


        bindViews();

        // Fields are filled before attachWatchers adds any watcher, so the prefilled text is in
        // place before the watchers are added.
        populateFields();

        attachWatchers();
    }

    public void setLoanListener(LoanDetailsListener loanListener) {
        this.loanListener = loanListener;
    }

    public void setLoan(LoanDetails loan) {
        this.loan = loan;
    }

    /**
     * Reads all four inputs, converts tenure to years, and either builds and sends a LoanDetails
     * or collects the reasons it was refused.
     */
    public void onSaveClicked(View v) {

        String loanTenureStr = loanTenure.getText().toString();
        String principalStr = principal.getText().toString();
        String interestStr = interest.getText().toString();
        String profileNameStr = profileName.getText().toString();

        // An empty field counts as 0 here. The range checks below still reject empty text
        // separately, and ask for unparsable text such as a lone "." like an empty field.
        double principalValue = 0;
        if (EmiUtils.isNumber(principalStr)) {
            principalValue = Double.parseDouble(principalStr);
        }
        double interestValue = 0;
        if (EmiUtils.isNumber(interestStr)) {
            interestValue = Double.parseDouble(interestStr);
        }
        double loanTenureYears = 0;

        // tenure is always kept in years
        if (EmiUtils.isNumber(loanTenureStr)) {

            if (modeYears) {
                loanTenureYears = Double.parseDouble(loanTenureStr);
            } else {
                // Months are stored as years, e.g. 18 months becomes 1.5 and 360 months becomes
                // exactly 30, the largest accepted value.
                loanTenureYears = Double.parseDouble(loanTenureStr) / 12;
            }
        }

        // Interest must be in (0, 50] and tenure in (0, 30] years. Principal only has to be a
        // number, so 0 is accepted.
        if (profileNameStr.length() > 0
                && EmiUtils.isNumber(principalStr)
                && EmiUtils.isNumber(interestStr)
                && EmiUtils.isNumber(loanTenureStr)
                && interestValue > 0
                && loanTenureYears > 0
                && interestValue <= 50
                && loanTenureYears <= 30) {

            // The selected position picks the code from the array paired with the spinner list.
            int i = loanTypeSpinner.getSelectedItemPosition();
            loanType = LoanTypeSpinnerAdapter.loanTypeCodes[i];


            LoanDetails loanDetails = new LoanDetails();
            loanDetails.setProfileName(profileNameStr);
            loanDetails.setLoanType(loanType);
            loanDetails.setLoanTenure(loanTenureYears);
            loanDetails.setInterest(interestValue);
            loanDetails.setPrincipalAmount(principalValue);

            // With no listener nothing is sent and the sheet stays open.
            if (loanListener != null) {
                loanListener.onLoanDetailsChanged(loanDetails);
                getDialog().dismiss();
            }

        } else {
            // Messages are separated by a blank line; a separator is added only once the builder
            // already holds text.
            StringBuilder builder = new StringBuilder();

            if (profileNameStr.length() == 0) {
                if (builder.length() != 0) {
                    builder.append("\n\n");
                }
                builder.append(getString(R.string.please_enter_profile_name));
            }

            if (!EmiUtils.isNumber(principalStr)) {
                if (builder.length() != 0) {
                    builder.append("\n\n");
                }
                builder.append(getString(R.string.please_enter_principal_amount));
            }

            if (!EmiUtils.isNumber(interestStr)) {
                if (builder.length() != 0) {
                    builder.append("\n\n");
                }
                builder.append(getString(R.string.please_enter_interest_rate));
            } else {
                // A rate of zero or above 50 clears the field so the user retypes it, and adds a
                // matching message.
                if (interestValue == 0) {
                    interest.setText("");
                    if (builder.length() != 0) {
                        builder.append("\n\n");
                    }
                    builder.append(getString(R.string.please_enter_interest_rate_greater_than_0));

                } else if (interestValue > 50) {
                    interest.setText("");
                    if (builder.length() != 0) {
                        builder.append("\n\n");
                    }
                    builder.append(getString(R.string.please_enter_interest_rate_upto_50));
                }

            }

            if (!EmiUtils.isNumber(loanTenureStr)) {
                if (builder.length() != 0) {
                    builder.append("\n\n");
                }
                builder.append(getString(R.string.please_enter_loan_term_duration));
            } else {
                // The bounds apply to the converted value, e.g. 400 months is about 33.3 years,
                // which clears the field and asks for at most 30.
                if (loanTenureYears == 0) {
                    loanTenure.setText("");
                    if (builder.length() != 0) {
                        builder.append("\n\n");
                    }
                    builder.append(getString(R.string.please_enter_loan_term_greater_than_0));

                } else if (loanTenureYears > 30) {
                    loanTenure.setText("");
                    if (builder.length() != 0) {
                        builder.append("\n\n");
                    }
                    builder.append(getString(R.string.please_enter_loan_term_upto_30));
                }

            }

            // The cast requires the host activity to be a BaseCalculatorActivity.
            if (builder.length() > 0) {
                ((BaseCalculatorActivity) getActivity()).showErrorToast(builder.toString());
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id among save, the tenure mode container and reset.
        if(v.getId()== R.id.save){
            onSaveClicked(v);
        }else if(v.getId() == R.id.modeYearMonthContainer){
            toggleTenureMode();
        }else if(v.getId() == R.id.reset){
            clearFields(v);
        }

    }
}
