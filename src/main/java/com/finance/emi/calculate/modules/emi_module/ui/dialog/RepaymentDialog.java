/*
 * Bottom-sheet form in which the user builds a list of extra loan repayments: any number of
 * one-time rows plus at most one entry for each of six recurring schedules, with one effect choice
 * shared by all of them. setupDialog inflates the layout and runs findViews, setupSpinners,
 * fillFromPayments, bindListeners and expandOnShow in that order, so payments handed in through
 * setExtraPayments come back as visible rows and filled fields. The duration spinner reveals input
 * rows, the delete and reset listeners hide and empty them, and the save listener reads only what
 * is visible, validates it and hands a list of Repayment objects to the RepaymentListener. The
 * rows list and the children of addNewContainer are kept in step by every method that adds or
 * removes a one-time row.
 */
package com.finance.emi.calculate.modules.emi_module.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.RepaymentListener;
import com.finance.emi.calculate.modules.emi_module.ui.models.InputViewHolder;
import com.finance.emi.calculate.modules.emi_module.ui.models.Repayment;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class RepaymentDialog extends android.support.design.widget.BottomSheetDialogFragment {
    private View contentView;
    private Dialog dialog;
    /**
     * Fixed containers, one per recurring schedule, that start hidden and are shown by the
     * duration spinner or by fillFromPayments; the save listener checks their visibility to decide
     * which schedules are part of the result.
     */
    private ConstraintLayout yearlyLayout;
    private ConstraintLayout monthlyLayout;
    private ConstraintLayout biMonthlyLayout;
    private ConstraintLayout quarterlyLayout;
    private ConstraintLayout halfYearlyLayout;
    private ConstraintLayout thriceYearlyLayout;
    /**
     * Amount field of each recurring schedule, paired one to one with the start-month field of the
     * same schedule below.
     */
    private EditText yearlyAmount;
    private EditText monthlyAmount;
    private EditText biMonthlyAmount;
    private EditText quarterlyAmount;
    private EditText halfYearlyAmount;
    private EditText thriceYearlyAmount;
    /**
     * Month from which each recurring schedule starts; save requires it to parse to a value above
     * zero.
     */
    private EditText yearlyStartMonth;
    private EditText monthlyStartMonth;
    private EditText biMonthlyStartMonth;
    private EditText quarterlyStartMonth;
    private EditText halfYearlyStartMonth;
    private EditText thriceYearlyStartMonth;
    /**
     * Delete icons of the recurring layouts; all share deleteClickListener, which tells them apart
     * by view id.
     */
    private View yearlyDelete;
    private View monthlyDelete;
    private View biMonthlyDelete;
    private View quarterlyDelete;
    private View halfYearlyDelete;
    private View thriceYearlyDelete;
    private LinearLayout addNewContainer;
    private Spinner durationSpinner;
    private Spinner effectSpinner;
    /**
     * Labels in this list's order fix the meaning of each duration spinner position: 0 one time, 1
     * yearly, 2 monthly, 3 bi-monthly, 4 quarterly, 5 half-yearly, 6 thrice-yearly.
     */
    private ArrayList<Object> durationOptions;
    private ArrayList<Object> effectOptions;
    private Button saveButton;
    private Button addNewButton;
    private Button resetButton;

    /**
     * Receives the saved list, or null after a reset; while it is null, save neither reports
     * anything nor dismisses the sheet.
     */
    private RepaymentListener callback;
    /**
     * US locale keeps '.' as the decimal mark and ',' as the only grouping mark, which is what
     * lets fillFromPayments strip commas and still leave a parsable number.
     */
    private NumberFormat numberFormat;
    /**
     * Payments to show when the sheet opens; read only once, by fillFromPayments during
     * setupDialog.
     */
    private ArrayList<Repayment> extraPayments;
    /**
     * Set by reset and never cleared, so after one reset a save that produces an empty list still
     * closes the sheet.
     */
    private boolean resetPressed;
    /**
     * One holder per one-time row, in the same order as the children of addNewContainer, so index
     * i here is child i there.
     */
    private ArrayList<InputViewHolder> rows;

    /**
     * Fraction digits are capped later, in setupDialog, not here.
     */
    public RepaymentDialog() {
        numberFormat = NumberFormat.getInstance(Locale.US);
    }

    /**
     * Only ever shows layouts: choosing Yearly and then Monthly leaves both visible, and hiding
     * happens only through delete or reset.
     */
    private AdapterView.OnItemSelectedListener durationSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is "one time", which has no fixed layout; instead the Add button is shown
            // so the user can append rows.
            if (position == 0) {
                addNewButton.setVisibility(View.VISIBLE);
            } else {
                // Any recurring choice hides the Add button again, so new one-time rows can only
                // be added while "one time" is selected.
                addNewButton.setVisibility(View.GONE);
                if (position == 1) {
                    yearlyLayout.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    monthlyLayout.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    biMonthlyLayout.setVisibility(View.VISIBLE);
                } else if (position == 4) {
                    quarterlyLayout.setVisibility(View.VISIBLE);
                } else if (position == 5) {
                    halfYearlyLayout.setVisibility(View.VISIBLE);
                } else if (position == 6) {
                    thriceYearlyLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Forces the sheet fully open once it appears, so the whole form is shown at once rather than
     * only its top part.
     */
    private void expandOnShow(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The cast and the lookup of design_bottom_sheet depend on the dialog being the
                // support library's bottom sheet dialog, whose content sits in that FrameLayout.
                android.support.v7.app.AppCompatDialog bottomSheetDialog = (android.support.v7.app.AppCompatDialog) dialogInterface;
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog
                        .findViewById(R.id.design_bottom_sheet);
                // The behavior attached to the sheet's container is what controls its height
                // state, so the state is set there rather than on the dialog.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // expanded state
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Rebuilds the form from extraPayments. The effect spinner takes the value of the first
     * payment only, recurring modes fill their own layout, and one-time payments are gathered and
     * turned into rows at the end. Mode names match case-insensitively; a mode not listed is
     * skipped. If two payments share a recurring mode, the later one overwrites the earlier in the
     * same fields. A null list leaves the form untouched.
     */
    private void fillFromPayments() {
        if (extraPayments != null) {
            ArrayList<Repayment> oneTimeList = new ArrayList<>();
            for (int i = 0; i < extraPayments.size(); i++) {
                Repayment payment = extraPayments.get(i);
                // All payments were saved with one common effect value, so reading it once from
                // the first entry is enough.
                if (i == 0) {
                    int effect = payment.getEffectOfRepayment();
                    effectSpinner.setSelection(effect);
                }
                // Example: 12345.678 formats to "12,345.68" and becomes "12345.68" after the comma
                // is removed; a month of 6.0 becomes "6".
                String amount = numberFormat.format(payment.getRepaymentAmount()).replace(",", "");
                String mode = payment.getRepaymentMode();
                String month = numberFormat.format(payment.getMonth()).replace(",", "");
                // One-time payments can't be placed yet, because their rows don't exist until the
                // loop below creates them.
                if (mode.equalsIgnoreCase("one_time")) {
                    oneTimeList.add(payment);
                } else if (mode.equalsIgnoreCase("monthly")) {
                    monthlyLayout.setVisibility(View.VISIBLE);
                    monthlyAmount.setText(amount);
                    monthlyStartMonth.setText(month);
                } else if (mode.equalsIgnoreCase("bi_monthly")) {
                    biMonthlyLayout.setVisibility(View.VISIBLE);
                    biMonthlyAmount.setText(amount);
                    biMonthlyStartMonth.setText(month);
                } else if (mode.equalsIgnoreCase("thrice_yearly")) {
                    thriceYearlyLayout.setVisibility(View.VISIBLE);
                    thriceYearlyAmount.setText(amount);
                    thriceYearlyStartMonth.setText(month);
                } else if (mode.equalsIgnoreCase("half_yearly")) {
                    halfYearlyLayout.setVisibility(View.VISIBLE);
                    halfYearlyAmount.setText(amount);
                    halfYearlyStartMonth.setText(month);
                } else if (mode.equalsIgnoreCase("yearly")) {
                    yearlyLayout.setVisibility(View.VISIBLE);
                    yearlyAmount.setText(amount);
                    yearlyStartMonth.setText(month);
                } else if (mode.equalsIgnoreCase("quarterly")) {
                    quarterlyLayout.setVisibility(View.VISIBLE);
                    quarterlyAmount.setText(amount);
                    quarterlyStartMonth.setText(month);
                }
            }

            // Existing rows are dropped first so that, after each Add click, index i of rows is
            // the row just created for oneTimeList entry i.
            int size = oneTimeList.size();
            addNewContainer.removeAllViews();
            rows.clear();
            for (int i = 0; i < size; i++) {
                // Reuses the Add button's handler so prefilled rows get the same watchers and
                // delete wiring as rows the user adds.
                addNewClickListener.onClick(addNewButton);
                InputViewHolder holder = rows.get(i);
                String amount = numberFormat.format(oneTimeList.get(i).getRepaymentAmount()).replace(",", "");
                holder.getPrimaryEditText().setText(amount);
                String month = numberFormat.format(oneTimeList.get(i).getMonth()).replace(",", "");
                holder.getSecondaryEditText().setText(month);
            }
        }
    }

    /**
     * Runs after fillFromPayments, so the text put into the fixed fields there is set before their
     * watchers exist and does not reach them.
     */
    private void bindListeners() {
        yearlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), yearlyAmount));
        monthlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), monthlyAmount));
        biMonthlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), biMonthlyAmount));
        quarterlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), quarterlyAmount));
        halfYearlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), halfYearlyAmount));
        thriceYearlyAmount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), thriceYearlyAmount));
        yearlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), yearlyStartMonth));
        monthlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), monthlyStartMonth));
        biMonthlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), biMonthlyStartMonth));
        quarterlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), quarterlyStartMonth));
        halfYearlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), halfYearlyStartMonth));
        thriceYearlyStartMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), thriceYearlyStartMonth));

        // The six delete icons share one listener that tells them apart by view id.
        yearlyDelete.setOnClickListener(deleteClickListener);
        monthlyDelete.setOnClickListener(deleteClickListener);
        biMonthlyDelete.setOnClickListener(deleteClickListener);
        quarterlyDelete.setOnClickListener(deleteClickListener);
        halfYearlyDelete.setOnClickListener(deleteClickListener);
        thriceYearlyDelete.setOnClickListener(deleteClickListener);

        saveButton.setOnClickListener(saveClickListener);
        addNewButton.setOnClickListener(addNewClickListener);
        resetButton.setOnClickListener(resetClickListener);
    }

    /**
     * Empties and hides every input, returns both spinners to position 0, and reports null to the
     * callback. It does not close the sheet; it only marks resetPressed, so a later save of an
     * empty form is allowed to close it.
     */
    private View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clear One Time list.
            clearAddNewRows();
            // Clear each layout (yearly, monthly, ...)
            clearYearly();
            clearMonthly();
            clearBiMonthly();
            clearQuarterly();
            clearHalfYearly();
            clearThriceYearly();
            // Hide all layout back.
            yearlyLayout.setVisibility(View.GONE);
            monthlyLayout.setVisibility(View.GONE);
            biMonthlyLayout.setVisibility(View.GONE);
            quarterlyLayout.setVisibility(View.GONE);
            halfYearlyLayout.setVisibility(View.GONE);
            thriceYearlyLayout.setVisibility(View.GONE);
            // Reset spinners.
            durationSpinner.setSelection(0);
            effectSpinner.setSelection(0);
            // Null, not an empty list, is what tells the listener that every extra payment has
            // been removed.
            if (callback != null) {
                callback.onRepaymentsChanged(null);
            }
            resetPressed = true;
        }
    };

    /**
     * One-time rows all share the id deleteRow, so that case has to locate the row by view
     * identity in removeRow; the recurring cases hide their layout and empty its fields so a
     * hidden schedule keeps no stale text.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.deleteRow:
                    removeRow(view);
                    break;

                case R.id.yearlyPaymentDelete:
                    yearlyLayout.setVisibility(View.GONE);
                    clearYearly();
                    break;

                case R.id.monthlyPaymentDelete:
                    monthlyLayout.setVisibility(View.GONE);
                    clearMonthly();
                    break;

                case R.id.bi_monthlyPaymentDelete:
                    biMonthlyLayout.setVisibility(View.GONE);
                    clearBiMonthly();
                    break;

                case R.id.quarterlyPaymentDelete:
                    quarterlyLayout.setVisibility(View.GONE);
                    clearQuarterly();
                    break;

                case R.id.halfYearlyPaymentDelete:
                    halfYearlyLayout.setVisibility(View.GONE);
                    clearHalfYearly();
                    break;

                case R.id.thriceYearlyPaymentDelete:
                    thriceYearlyLayout.setVisibility(View.GONE);
                    clearThriceYearly();
                    break;

            }
        }
    };

    /**
     * Builds one one-time row: inflates it, puts watchers on both fields, wires its delete icon,
     * and records it in rows before appending it to addNewContainer, which keeps both lists in the
     * same order.
     */
    private View.OnClickListener addNewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; addView below attaches it to the container.
            View newView = layoutInflater.inflate(R.layout.add_new_row_repayment, null);
            EditText amount = (EditText) newView.findViewById(R.id.oneTimeValue);
            EditText month = (EditText) newView.findViewById(R.id.oneTimeMonth);
            amount.addTextChangedListener(new ZeroCheckWatcher(getActivity(), amount));
            month.addTextChangedListener(new ZeroCheckWatcher(getActivity(), month));
            // The delete view is also stored as the holder's label view, which is what removeRow
            // compares against to find this row.
            newView.findViewById(R.id.deleteRow).setOnClickListener(deleteClickListener);
            rows.add(new InputViewHolder(newView.findViewById(R.id.rootView),
                    (EditText) newView.findViewById(R.id.oneTimeValue),
                    (EditText) newView.findViewById(R.id.oneTimeMonth),
                    newView.findViewById(R.id.deleteRow)));
            addNewContainer.addView(newView);
        }
    };

    /**
     * Collects every visible entry into Repayment objects, in this order: one-time rows, then
     * yearly, monthly, bi-monthly, quarterly, half-yearly and thrice-yearly. Each entry is checked
     * on its own and a failure does not stop the scan, so every empty field gets marked in a
     * single press. The list is reported only if nothing failed.
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean failed = false;
            ArrayList<Repayment> repayments = new ArrayList<>();
            // Positions 0 and 1 map to themselves; any other position, such as no selection,
            // leaves effect at 0.
            int selectedItemPosition = effectSpinner.getSelectedItemPosition();
            int effect = 0;
            if (selectedItemPosition == 0) {
                effect = 0; // Reduce Loan Term
            } else if (selectedItemPosition == 1) {
                effect = 1; // Reduce monthly EMI
            }

            // Rows are read back from the container's children rather than from rows; both hold
            // the same rows in the same order.
            if (addNewContainer.getChildCount() > 0) {
                int childCount = addNewContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // The cast requires each row layout to have a RelativeLayout as its root.
                    RelativeLayout row = (RelativeLayout) addNewContainer.getChildAt(i);
                    EditText ev = (EditText) row.findViewById(R.id.oneTimeValue);
                    EditText em = (EditText) row.findViewById(R.id.oneTimeMonth);
                    // An empty field fails the save and gets the error background. A zero or
                    // negative value, or unparsable text such as a lone ".", also fails the save,
                    // but no field is marked.
                    if (ev.getText().toString().length() > 0 && em.getText().toString().length() > 0) {
                        double v = EmiUtils.parseOr(ev.getText().toString(), 0);
                        double m = EmiUtils.parseOr(em.getText().toString(), 0);
                        if (v > 0 && m > 0) {
                            Repayment repayment = new Repayment();
                            repayment.setRepaymentMode("one_time");
                            repayment.setRepaymentAmount(v);
                            repayment.setMonth(m);
                            repayment.setEffectOfRepayment(effect);
                            repayments.add(repayment);
                        } else {
                            failed = true;
                        }
                    } else {
                        failed = true;
                        if (ev.getText().toString().length() == 0) {
                            ev.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                        if (em.getText().toString().length() == 0) {
                            em.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                    }
                }
            }

            // Hidden layouts are skipped, so text left in a schedule the user never opened has no
            // effect; this block and the five below repeat the one-time check for each schedule.
            if (yearlyLayout.getVisibility() == View.VISIBLE) {
                if (yearlyAmount.getText().toString().length() > 0 && yearlyStartMonth.getText().toString().length() > 0) {
                    double v = EmiUtils.parseOr(yearlyAmount.getText().toString(), 0);
                    double m = EmiUtils.parseOr(yearlyStartMonth.getText().toString(), 0);
                    if (v > 0 && m > 0) {
                        Repayment repayment = new Repayment();
                        repayment.setRepaymentMode("yearly");
                        repayment.setRepaymentAmount(v);
                        repayment.setMonth(m);
                        repayment.setEffectOfRepayment(effect);
                        repayments.add(repayment);
                    } else {
                        failed = true;
                    }
                } else {
                    failed = true;
                    if (yearlyAmount.getText().toString().length() == 0) {
                        yearlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                    if (yearlyStartMonth.getText().toString().length() == 0) {
                        yearlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                }
            }

            if (monthlyLayout.getVisibility() == View.VISIBLE) {
                if (monthlyAmount.getText().toString().length() > 0 && monthlyStartMonth.getText().toString().length() > 0) {
                    double v = EmiUtils.parseOr(monthlyAmount.getText().toString(), 0);
                    double m = EmiUtils.parseOr(monthlyStartMonth.getText().toString(), 0);
                    if (v > 0 && m > 0) {
                        Repayment repayment = new Repayment();
                        repayment.setRepaymentMode("monthly");
                        repayment.setRepaymentAmount(v);
                        repayment.setMonth(m);
                        repayment.setEffectOfRepayment(effect);
                        repayments.add(repayment);
                    } else {
                        failed = true;
                    }
                } else {
                    failed = true;
                    if (monthlyAmount.getText().toString().length() == 0) {
                        monthlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                    if (monthlyStartMonth.getText().toString().length() == 0) {
                        monthlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                }
            }

            if (biMonthlyLayout.getVisibility() == View.VISIBLE) {
                if (biMonthlyAmount.getText().toString().length() > 0 && biMonthlyStartMonth.getText().toString().length() > 0) {
                    double v = EmiUtils.parseOr(biMonthlyAmount.getText().toString(), 0);
                    double m = EmiUtils.parseOr(biMonthlyStartMonth.getText().toString(), 0);
                    if (v > 0 && m > 0) {
                        Repayment repayment = new Repayment();
                        repayment.setRepaymentMode("bi_monthly");
                        repayment.setRepaymentAmount(v);
                        repayment.setMonth(m);
                        repayment.setEffectOfRepayment(effect);
                        repayments.add(repayment);
                    } else {
                        failed = true;
                    }
                } else {
                    failed = true;
                    if (biMonthlyAmount.getText().toString().length() == 0) {
                        biMonthlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                    if (biMonthlyStartMonth.getText().toString().length() == 0) {
                        biMonthlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                }
            }

            if (quarterlyLayout.getVisibility() == View.VISIBLE) {
                if (quarterlyAmount.getText().toString().length() > 0 && quarterlyStartMonth.getText().toString().length() > 0) {
                    double v = EmiUtils.parseOr(quarterlyAmount.getText().toString(), 0);
                    double m = EmiUtils.parseOr(quarterlyStartMonth.getText().toString(), 0);
                    if (v > 0 && m > 0) {
                        Repayment repayment = new Repayment();
                        repayment.setRepaymentMode("quarterly");
                        repayment.setRepaymentAmount(v);
                        repayment.setMonth(m);
                        repayment.setEffectOfRepayment(effect);
                        repayments.add(repayment);
                    } else {
                        failed = true;
                    }
                } else {
                    failed = true;
                    if (quarterlyAmount.getText().toString().length() == 0) {
                        quarterlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                    if (quarterlyStartMonth.getText().toString().length() == 0) {
                        quarterlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                }
            }

            if (halfYearlyLayout.getVisibility() == View.VISIBLE) {
                if (halfYearlyAmount.getText().toString().length() > 0 && halfYearlyStartMonth.getText().toString().length() > 0) {
                    double v = EmiUtils.parseOr(halfYearlyAmount.getText().toString(), 0);
                    double m = EmiUtils.parseOr(halfYearlyStartMonth.getText().toString(), 0);
                    if (v > 0 && m > 0) {
                        Repayment repayment = new Repayment();
                        repayment.setRepaymentMode("half_yearly");
                        repayment.setRepaymentAmount(v);
                        repayment.setMonth(m);
                        repayment.setEffectOfRepayment(effect);
                        repayments.add(repayment);
                    } else {
                        failed = true;
                    }
                } else {
                    failed = true;
                    if (halfYearlyAmount.getText().toString().length() == 0) {
                        halfYearlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                    if (halfYearlyStartMonth.getText().toString().length() == 0) {
                        halfYearlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                }
            }

            if (thriceYearlyLayout.getVisibility() == View.VISIBLE) {
                if (thriceYearlyAmount.getText().toString().length() > 0 && thriceYearlyStartMonth.getText().toString().length() > 0) {
                    double v = EmiUtils.parseOr(thriceYearlyAmount.getText().toString(), 0);
                    double m = EmiUtils.parseOr(thriceYearlyStartMonth.getText().toString(), 0);
                    if (v > 0 && m > 0) {
                        Repayment repayment = new Repayment();
                        repayment.setRepaymentMode("thrice_yearly");
                        repayment.setRepaymentAmount(v);
                        repayment.setMonth(m);
                        repayment.setEffectOfRepayment(effect);
                        repayments.add(repayment);
                    } else {
                        failed = true;
                    }
                } else {
                    failed = true;
                    if (thriceYearlyAmount.getText().toString().length() == 0) {
                        thriceYearlyAmount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                    if (thriceYearlyStartMonth.getText().toString().length() == 0) {
                        thriceYearlyStartMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                    }
                }
            }

            new com.google.gson.reflect.TypeToken<ArrayList<Repayment>>() {
            }.getType();
            // Even an empty list is reported when nothing failed. Example: no rows, all layouts
            // hidden and no reset, so the callback gets an empty list and the sheet stays open.
            if (!failed) {
                if (callback != null) {
                    callback.onRepaymentsChanged(repayments);
                    // Dismisses only if something was saved or the user reset earlier in this
                    // sheet.
                    if (repayments.size() > 0 || resetPressed) {
                        getDialog().dismiss();
                    }
                }
            }
        }
    };

    /**
     * Fills both spinners; the duration labels must stay in the order that
     * durationSelectedListener relies on for its positions.
     */
    private void setupSpinners() {
        durationOptions = new ArrayList<>();
        durationOptions.add(getString(R.string.one_time));
        durationOptions.add(getString(R.string.yearly));
        durationOptions.add(getString(R.string.monthly));
        durationOptions.add(getString(R.string.bi_monthly));
        durationOptions.add(getString(R.string.quarterly));
        durationOptions.add(getString(R.string.half_yearly));
        durationOptions.add(getString(R.string.thrice_yearly));
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_1, durationOptions);
        durationSpinner.setAdapter(adapter);
        durationSpinner.setOnItemSelectedListener(durationSelectedListener);

        // Effect positions 0 and 1 are the values the save listener writes into each Repayment and
        // fillFromPayments selects again.
        effectOptions = new ArrayList<>();
        effectOptions.add(getString(R.string.reduce_loan_term));
        effectOptions.add(getString(R.string.reduce_emi_monthly));
        ArrayAdapter<Object> adapterEffect = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_1, effectOptions);
        effectSpinner.setAdapter(adapterEffect);
    }

    /**
     * Must run before every other setup step, since they all use these fields; it also creates the
     * rows list, so a fresh form starts with no one-time rows recorded.
     */
    private void findViews() {
        rows = new ArrayList<>();
        durationSpinner = (Spinner) contentView.findViewById(R.id.durationTypeSpinner);
        yearlyLayout = (ConstraintLayout) contentView.findViewById(R.id.yearlyPayment);
        monthlyLayout = (ConstraintLayout) contentView.findViewById(R.id.monthlyPayment);
        biMonthlyLayout = (ConstraintLayout) contentView.findViewById(R.id.bi_monthlyPayment);
        quarterlyLayout = (ConstraintLayout) contentView.findViewById(R.id.quarterlyPayment);
        halfYearlyLayout = (ConstraintLayout) contentView.findViewById(R.id.halfYearlyPayment);
        thriceYearlyLayout = (ConstraintLayout) contentView.findViewById(R.id.thriceYearlyPayment);

        yearlyAmount = (EditText) contentView.findViewById(R.id.yearlyPaymentAmount);
        monthlyAmount = (EditText) contentView.findViewById(R.id.monthlyPaymentAmount);
        biMonthlyAmount = (EditText) contentView.findViewById(R.id.bi_monthlyPaymentAmount);
        quarterlyAmount = (EditText) contentView.findViewById(R.id.quarterlyPaymentAmount);
        halfYearlyAmount = (EditText) contentView.findViewById(R.id.halfYearlyPaymentAmount);
        thriceYearlyAmount = (EditText) contentView.findViewById(R.id.thriceYearlyPaymentAmount);

        yearlyStartMonth = (EditText) contentView.findViewById(R.id.yearlyStartingMonth);
        monthlyStartMonth = (EditText) contentView.findViewById(R.id.monthlyStartingMonth);
        biMonthlyStartMonth = (EditText) contentView.findViewById(R.id.bi_monthlyStartingMonth);
        quarterlyStartMonth = (EditText) contentView.findViewById(R.id.quarterlyStartingMonth);
        halfYearlyStartMonth = (EditText) contentView.findViewById(R.id.halfYearlyStartingMonth);
        thriceYearlyStartMonth = (EditText) contentView.findViewById(R.id.thriceYearlyStartingMonth);

        yearlyDelete = contentView.findViewById(R.id.yearlyPaymentDelete);
        monthlyDelete = contentView.findViewById(R.id.monthlyPaymentDelete);
        biMonthlyDelete = contentView.findViewById(R.id.bi_monthlyPaymentDelete);
        quarterlyDelete = contentView.findViewById(R.id.quarterlyPaymentDelete);
        halfYearlyDelete = contentView.findViewById(R.id.halfYearlyPaymentDelete);
        thriceYearlyDelete = contentView.findViewById(R.id.thriceYearlyPaymentDelete);

        addNewContainer = (LinearLayout) contentView.findViewById(R.id.addNewContainer);
        saveButton = (Button) contentView.findViewById(R.id.save);
        addNewButton = (Button) contentView.findViewById(R.id.addNew);
        resetButton = (Button) contentView.findViewById(R.id.reset);
        effectSpinner = (Spinner) contentView.findViewById(R.id.effectOfRepaymentSpinner);
    }

    /**
     * Inflates the form and runs setup steps in a fixed order: views first, then spinner adapters
     * (fillFromPayments selects an entry in the effect spinner), then prefill, then listeners.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        this.dialog = dialog;
        super.setupDialog(dialog, style);
        // Two decimals is the precision used by fillFromPayments when turning stored amounts and
        // months back into text.
        this.numberFormat.setMaximumFractionDigits(2);
        this.contentView = View.inflate(getContext(), R.layout.fragment_repayment, null);
        dialog.setContentView(contentView);
        findViews();
        setupSpinners();
        fillFromPayments();
        bindListeners();
        expandOnShow(dialog);
    }

    /**
     * A null argument is ignored, so once a callback is set it cannot be cleared through this
     * method.
     */
    public void setCallback(RepaymentListener callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * Stores the list as given; it takes effect only if called before setupDialog, the one place
     * it is read.
     */
    public void setExtraPayments(ArrayList<Repayment> repayments) {
        this.extraPayments = repayments;
    }

    /**
     * Removes views and holders together so the container and rows stay the same length.
     */
    private void clearAddNewRows() {
        addNewContainer.removeAllViews();
        rows.clear();
    }

    /**
     * Empties both fields but leaves visibility to the caller; the delete and reset listeners hide
     * the layout themselves.
     */
    private void clearYearly() {
        yearlyAmount.setText("");
        yearlyStartMonth.setText("");
    }

    private void clearMonthly() {
        monthlyAmount.setText("");
        monthlyStartMonth.setText("");
    }

    private void clearBiMonthly() {
        biMonthlyAmount.setText("");
        biMonthlyStartMonth.setText("");
    }

    private void clearQuarterly() {
        quarterlyAmount.setText("");
        quarterlyStartMonth.setText("");
    }

    private void clearHalfYearly() {
        halfYearlyAmount.setText("");
        halfYearlyStartMonth.setText("");
    }

    private void clearThriceYearly() {
        thriceYearlyAmount.setText("");
        thriceYearlyStartMonth.setText("");
    }

    /**
     * Finds the row whose delete view was clicked by reference, empties its fields, and removes it
     * from both rows and the container.
     */
    private void removeRow(View view) {
        if (rows != null && rows.size() > 0) {
            for (InputViewHolder holder : rows) {
                // Identity comparison is needed because every one-time row's delete view carries
                // the same id.
                if (holder.getLabelView() == view) {
                    holder.getPrimaryEditText().setText("");
                    holder.getSecondaryEditText().setText("");
                    // Breaking straight after this removal ends the for-each loop before the
                    // iterator moves on, which would otherwise throw on the modified list.
                    rows.remove(holder);
                    addNewContainer.removeView(holder.getRootView());
                    break;
                }
            }
        }
    }
}
