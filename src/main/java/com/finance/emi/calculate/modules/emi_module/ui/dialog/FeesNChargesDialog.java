/*
 * Shows a bottom sheet where the user edits a list of loan fees: any number of one-time rows, plus
 * at most one entry each for yearly, monthly, bi-monthly, quarterly, half-yearly and thrice-yearly
 * fees, each with an amount and a starting month. setItems must be called before the sheet is
 * built for its values to appear, while setCallback may come any time before a button press.
 * setupDialog inflates the layout, looks up the views, prefills them from the items and then wires
 * the listeners, in that order. A spinner reveals the section for a chosen period, or the add
 * button for one-time rows, and delete buttons hide a section or drop a row. Save checks every
 * one-time row and every visible section, builds a new FeesCharges list and hands it to the
 * listener only when every field passed, while reset clears all inputs and reports null.
 */
package com.finance.emi.calculate.modules.emi_module.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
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

import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.ui.models.InputViewHolder;
import com.finance.emi.calculate.paid.R;
import com.google.gson.reflect.TypeToken;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FeesNChargesDialog extends android.support.design.widget.BottomSheetDialogFragment {

    /**
     * Shared by populateFromItems to turn stored doubles into editable text. It uses Locale.US in
     * every locale, so the grouping character it emits is what the replace(",", "") calls strip.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
    /**
     * Only reset ever sets this, to true, and nothing here clears it. Once reset has been pressed,
     * every later error-free save dismisses the sheet, even when the resulting list is empty.
     */
    private boolean resetRequested;

    /**
     * Inflated root of the sheet; every view lookup goes through it.
     */
    private View contentView;
    /**
     * Holds the inflated one-time rows in insertion order. Save reads values straight from these
     * children, so the child order is the order in which one-time fees are reported.
     */
    private LinearLayout addNewContainer;
    private Button saveButton;
    private Button addNewButton;
    private Button resetButton;
    /**
     * Receives every saved list and the null sent by reset. It stays null until setCallback gets a
     * non-null listener; while it is null, save and reset change only the sheet itself and save
     * never dismisses.
     */
    private com.finance.emi.calculate.modules.emi_module.ui.listeners.FeesChargesListener callback;
    /**
     * Spinner labels whose index is the contract with spinnerSelectionListener: 0 one-time, 1
     * yearly, 2 monthly, 3 bi-monthly, 4 quarterly, 5 half-yearly, 6 thrice-yearly. Reordering
     * this list means changing those position checks too.
     */
    private ArrayList<Object> durationTypes;
    /**
     * Fees given through setItems. Only populateFromItems reads them, during setupDialog, so items
     * set after the sheet is built are not shown.
     */
    private ArrayList<com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges> items;
    /**
     * One holder per one-time row, kept in the same order as the children of addNewContainer.
     * populateFromItems relies on a new row's index here matching its position, and removeRow
     * finds a row by its delete view.
     */
    private ArrayList<InputViewHolder> rows;

    private Spinner durationTypeSpinner;
    /**
     * Each periodic fee has a container, an amount field, a starting-month field and a delete
     * button. Save reads a fee only when its container is visible.
     */
    private ConstraintLayout yearlyContainer;
    private ConstraintLayout monthlyContainer;
    private ConstraintLayout biMonthlyContainer;
    private ConstraintLayout quarterlyContainer;
    private ConstraintLayout halfYearlyContainer;
    private ConstraintLayout thriceYearlyContainer;
    private EditText yearlyFees;
    private EditText monthlyFees;
    private EditText biMonthlyFees;
    private EditText quarterlyFees;
    private EditText halfYearlyFees;
    private EditText thriceYearlyFees;
    private EditText yearlyStartingMonth;
    private EditText monthlyStartingMonth;
    private EditText biMonthlyStartingMonth;
    private EditText quarterlyStartingMonth;
    private EditText halfYearlyStartingMonth;
    private EditText thriceYearlyStartingMonth;
    private View yearlyDeleteButton;
    private View monthlyDeleteButton;
    private View biMonthlyDeleteButton;
    private View quarterlyDeleteButton;
    private View halfYearlyDeleteButton;
    private View thriceYearlyDeleteButton;

    /**
     * Builds the sheet when the framework sets up this dialog. findViews must run before
     * populateFromItems, which writes into the found views and into the rows list that findViews
     * creates. Because bindListeners runs afterwards, the periodic fields are filled before their
     * ZeroCheckWatchers are attached. One-time rows already carry their watchers when their text
     * is set.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Must be set before populateFromItems formats anything. With at most two fraction digits,
        // a stored amount of 1500.256 is shown as 1500.26.
        numberFormat.setMaximumFractionDigits(2);
        // Inflated with no parent because setContentView on the next line attaches it to the
        // dialog.
        contentView = View.inflate(getContext(), R.layout.fragment_fees_n_charges, null);
        dialog.setContentView(contentView);

        findViews();
        populateFromItems();
        bindListeners();
        expandOnShow(dialog);
    }

    @SuppressWarnings("ConstantConditions")
    private void expandOnShow(Dialog dialog) {
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            // design_bottom_sheet is the frame that the support library's BottomSheetDialog wraps
            // the content in; its BottomSheetBehavior holds the expand state.
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    /**
     * Copies items into the views. For each periodic type only the matching section is made
     * visible and filled, so if items holds two fees of one type, the later one overwrites the
     * earlier. Types are compared without regard to case, any other type string is skipped, and
     * each item needs a non-null type. With items null nothing changes and the sheet starts empty.
     */
    private void populateFromItems() {
        if (items != null) {
            ArrayList<com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges> oneTimeFees = new ArrayList<>();

            for (com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges fee : items) {
                // Formatting and then stripping commas turns 12000.0 into "12,000" and then
                // "12000", and a starting month of 3.0 into "3".
                String amount = numberFormat.format(fee.getAmount()).replace(",", "");
                String month = numberFormat.format(fee.getStartingMonth()).replace(",", "");

                // One-time fees are only collected in this loop; their rows are built after it,
                // because each one needs a freshly inflated row view.
                if (fee.getType().equalsIgnoreCase("one_time")) {
                    oneTimeFees.add(fee);
                } else if (fee.getType().equalsIgnoreCase("monthly")) {
                    monthlyContainer.setVisibility(View.VISIBLE);
                    monthlyFees.setText(amount);
                    monthlyStartingMonth.setText(month);
                } else if (fee.getType().equalsIgnoreCase("bi_monthly")) {
                    biMonthlyContainer.setVisibility(View.VISIBLE);
                    biMonthlyFees.setText(amount);
                    biMonthlyStartingMonth.setText(month);
                } else if (fee.getType().equalsIgnoreCase("thrice_yearly")) {
                    thriceYearlyContainer.setVisibility(View.VISIBLE);
                    thriceYearlyFees.setText(amount);
                    thriceYearlyStartingMonth.setText(month);
                } else if (fee.getType().equalsIgnoreCase("half_yearly")) {
                    halfYearlyContainer.setVisibility(View.VISIBLE);
                    halfYearlyFees.setText(amount);
                    halfYearlyStartingMonth.setText(month);
                } else if (fee.getType().equalsIgnoreCase("yearly")) {
                    yearlyContainer.setVisibility(View.VISIBLE);
                    yearlyFees.setText(amount);
                    yearlyStartingMonth.setText(month);
                } else if (fee.getType().equalsIgnoreCase("quarterly")) {
                    quarterlyContainer.setVisibility(View.VISIBLE);
                    quarterlyFees.setText(amount);
                    quarterlyStartingMonth.setText(month);
                }
            }

            //For one-time
            int dynamicRowCount = oneTimeFees.size();
            // Drops existing rows first, so that rows.get(i) below addresses the row added in the
            // same iteration. Container children and rows are cleared together to keep them
            // parallel.
            addNewContainer.removeAllViews();
            rows.clear();
            for (int i = 0; i < dynamicRowCount; i++) {
                // Reuses the add-button listener to inflate and register a row exactly as a tap
                // would. That listener never reads its view argument, and addNewButton is still
                // unassigned here because bindListeners has not run yet, so the listener must stay
                // independent of its argument.
                addNewClickListener.onClick(addNewButton);

                InputViewHolder row = rows.get(i);

                row.getPrimaryEditText().setText(numberFormat.format(oneTimeFees.get(i).getAmount()).replace(",", ""));
                row.getSecondaryEditText().setText(numberFormat.format(oneTimeFees.get(i).getStartingMonth()).replace(",", ""));
            }
        }
    }

    /**
     * Attaches input watchers and click handlers, then looks up the three action buttons and sets
     * up the spinner. It runs after populateFromItems, so the prefill must not depend on anything
     * assigned here.
     */
    private void bindListeners() {
        //Input watchers
        yearlyFees.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), yearlyFees));
        // Each fee field and month field gets its own ZeroCheckWatcher instance, bound to that
        // same field.
        monthlyFees.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), monthlyFees));
        biMonthlyFees.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), biMonthlyFees));
        quarterlyFees.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), quarterlyFees));
        halfYearlyFees.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), halfYearlyFees));
        thriceYearlyFees.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), thriceYearlyFees));

        yearlyStartingMonth.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), yearlyStartingMonth));
        monthlyStartingMonth.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), monthlyStartingMonth));
        biMonthlyStartingMonth.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), biMonthlyStartingMonth));
        quarterlyStartingMonth.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), quarterlyStartingMonth));
        halfYearlyStartingMonth.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), halfYearlyStartingMonth));
        thriceYearlyStartingMonth.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), thriceYearlyStartingMonth));

        //Set on click listeners
        yearlyDeleteButton.setOnClickListener(deleteClickListener);
        // All six section delete buttons share deleteClickListener, which tells them apart by view
        // id.
        monthlyDeleteButton.setOnClickListener(deleteClickListener);
        biMonthlyDeleteButton.setOnClickListener(deleteClickListener);
        quarterlyDeleteButton.setOnClickListener(deleteClickListener);
        halfYearlyDeleteButton.setOnClickListener(deleteClickListener);
        thriceYearlyDeleteButton.setOnClickListener(deleteClickListener);

        // The action buttons are looked up here rather than in findViews, so addNewButton stays
        // null until this point.
        saveButton = contentView.findViewById(R.id.save);
        addNewButton = contentView.findViewById(R.id.addNew);
        resetButton = contentView.findViewById(R.id.reset);

        saveButton.setOnClickListener(saveClickListener);
        addNewButton.setOnClickListener(addNewClickListener);
        resetButton.setOnClickListener(resetClickListener);

        // The spinner is set up last, after addNewButton is assigned, because its selection
        // listener shows or hides that button.
        setupSpinner();
    }

    /**
     * Resolves every view of the fixed layout into fields and creates the empty rows list. It must
     * run before populateFromItems, which needs both.
     */
    private void findViews() {
        rows = new ArrayList<>();

        durationTypeSpinner = contentView.findViewById(R.id.durationTypeSpinner);
        yearlyFees = contentView.findViewById(R.id.yearlyFeesNCharges);
        monthlyFees = contentView.findViewById(R.id.monthlyFeesNCharges);
        biMonthlyFees = contentView.findViewById(R.id.bi_monthlyfeesNCharges);
        quarterlyFees = contentView.findViewById(R.id.quarterlyFeesNCharges);
        halfYearlyFees = contentView.findViewById(R.id.halfYearlyFeesNCharges);
        thriceYearlyFees = contentView.findViewById(R.id.thriceYearlyFeesNCharges);

        yearlyContainer = contentView.findViewById(R.id.yearlyFeesNChargesContainer);
        monthlyContainer = contentView.findViewById(R.id.monthlyFeesNChargesContainer);
        biMonthlyContainer = contentView.findViewById(R.id.bi_monthlyFeesNChargesContainer);
        quarterlyContainer = contentView.findViewById(R.id.quarterlyFeesNChargesContainer);
        halfYearlyContainer = contentView.findViewById(R.id.halfYearlyFeesNChargesContainer);
        thriceYearlyContainer = contentView.findViewById(R.id.thriceYearlyFeesNChargesContainer);

        yearlyStartingMonth = contentView.findViewById(R.id.yearlyStartingMonth);
        monthlyStartingMonth = contentView.findViewById(R.id.monthlyStartingMonth);
        biMonthlyStartingMonth = contentView.findViewById(R.id.bi_monthlyStartingMonth);
        quarterlyStartingMonth = contentView.findViewById(R.id.quarterlyStartingMonth);
        halfYearlyStartingMonth = contentView.findViewById(R.id.halfYearlyStartingMonth);
        thriceYearlyStartingMonth = contentView.findViewById(R.id.thriceYearlyStartingMonth);

        yearlyDeleteButton = contentView.findViewById(R.id.yearlyFeesNChargesDelete);
        monthlyDeleteButton = contentView.findViewById(R.id.monthlyFeesNChargesDelete);
        biMonthlyDeleteButton = contentView.findViewById(R.id.bi_monthlyFeesNChargesDelete);
        quarterlyDeleteButton = contentView.findViewById(R.id.quarterlyFeesNChargesDelete);
        halfYearlyDeleteButton = contentView.findViewById(R.id.halfYearlyFeesNChargesDelete);
        thriceYearlyDeleteButton = contentView.findViewById(R.id.thriceYearlyFeesNChargesDelete);

        addNewContainer = contentView.findViewById(R.id.addNewContainer);
    }

    /**
     * Builds the labels in the fixed order that spinnerSelectionListener maps by position, then
     * installs the adapter and the listener.
     */
    private void setupSpinner() {
        durationTypes = new ArrayList<>();
        durationTypes.add(getString(R.string.one_time));
        durationTypes.add(getString(R.string.yearly));
        durationTypes.add(getString(R.string.monthly));
        durationTypes.add(getString(R.string.bi_monthly));
        durationTypes.add(getString(R.string.quarterly));
        durationTypes.add(getString(R.string.half_yearly));
        durationTypes.add(getString(R.string.thrice_yearly));
        durationTypeSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, durationTypes));

        durationTypeSpinner.setOnItemSelectedListener(spinnerSelectionListener);
    }

    /**
     * Maps the chosen position to a section. Position 0 only shows the add button and leaves
     * existing sections as they are. Any other position hides the add button and reveals its
     * section without hiding the others, so picking yearly and then monthly leaves both shown. A
     * revealed but empty section makes save fail until it is filled or deleted.
     */
    private AdapterView.OnItemSelectedListener spinnerSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                addNewButton.setVisibility(View.VISIBLE);
            } else {
                addNewButton.setVisibility(View.GONE);
                if (position == 1) {
                    yearlyContainer.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    monthlyContainer.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    biMonthlyContainer.setVisibility(View.VISIBLE);
                } else if (position == 4) {
                    quarterlyContainer.setVisibility(View.VISIBLE);
                } else if (position == 5) {
                    halfYearlyContainer.setVisibility(View.VISIBLE);
                } else if (position == 6) {
                    thriceYearlyContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            addNewButton.setVisibility(View.VISIBLE);
            addNewButton.callOnClick();
        }
    };

    /**
     * Shared by the six section delete buttons and by every one-time row's delete view. Deleting a
     * section hides it, which keeps it out of the next save, and empties its fields so a later
     * reveal through the spinner starts blank. Unknown ids do nothing.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.yearlyFeesNChargesDelete:
                    yearlyContainer.setVisibility(View.GONE);
                    clearYearlyFields();
                    break;
                case R.id.monthlyFeesNChargesDelete:
                    monthlyContainer.setVisibility(View.GONE);
                    clearMonthlyFields();
                    break;
                case R.id.bi_monthlyFeesNChargesDelete:
                    biMonthlyContainer.setVisibility(View.GONE);
                    clearBiMonthlyFields();
                    break;
                case R.id.quarterlyFeesNChargesDelete:
                    quarterlyContainer.setVisibility(View.GONE);
                    clearQuarterlyFields();
                    break;
                case R.id.halfYearlyFeesNChargesDelete:
                    halfYearlyContainer.setVisibility(View.GONE);
                    clearHalfYearlyFields();
                    break;
                case R.id.thriceYearlyFeesNChargesDelete:
                    thriceYearlyContainer.setVisibility(View.GONE);
                    clearThriceYearlyFields();
                    break;
                // Every row's delete view has the same deleteRow id, so removeRow finds the row by
                // view identity rather than by id.
                case R.id.deleteRow:
                    removeRow(view);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the list in a fixed order: one-time rows in on-screen order, then yearly, monthly,
     * bi-monthly, quarterly, half-yearly and thrice-yearly. Checking goes on after the first
     * failure, so every empty field is marked in a single press. Hidden sections are skipped
     * entirely, whatever text they hold.
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean hasError = false;
            ArrayList<com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges> emiFeesCharges = new ArrayList<>();
            //Check for one time input
            if (addNewContainer.getChildCount() > 0) {
                // getChildCount is read again on each pass; nothing in the loop adds or removes
                // children.
                for (int i = 0; i < addNewContainer.getChildCount(); i++) {
                    // Each child is the root of an inflated add_new_row_repayment layout, so the
                    // cast needs that root to be a RelativeLayout.
                    RelativeLayout childView = (RelativeLayout) addNewContainer.getChildAt(i);
                    EditText value = childView.findViewById(R.id.oneTimeValue);
                    EditText month = childView.findViewById(R.id.oneTimeMonth);

                    // A row is accepted only when both fields are non-empty and both values are
                    // above zero. Empty fields get the error background. A zero or negative value,
                    // or unparsable text such as a lone ".", sets the error flag but leaves the
                    // background as it was.
                    if (value.getText().toString().length() > 0 && month.getText().toString().length() > 0) {
                        final double dValue = EmiUtils.parseOr(value.getText().toString(), 0);
                        final double dMonth = EmiUtils.parseOr(month.getText().toString(), 0);

                        if (dValue > 0 && dMonth > 0) {
                            com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges fee = new com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges();
                            fee.setType("one_time");
                            fee.setAmount(dValue);
                            fee.setStartingMonth(dMonth);

                            emiFeesCharges.add(fee);
                        } else {
                            hasError = true;
                        }
                    } else {
                        hasError = true;
                        if (value.getText().toString().length() == 0) {
                            value.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                        if (month.getText().toString().length() == 0) {
                            month.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                    }
                }
            }
                //Check for Yearly input rows
                if (yearlyContainer.getVisibility() == View.VISIBLE) {
                    // Applies the same rule as the one-time rows: both fields filled and both
                    // values above zero, or else hasError is set. An amount of 500 with month 0
                    // fails without changing either background.
                    if (yearlyFees.getText().toString().length() > 0 && yearlyStartingMonth.getText().toString().length() > 0) {
                        final double dValue = EmiUtils.parseOr(yearlyFees.getText().toString(), 0);
                        final double dMonth = EmiUtils.parseOr(yearlyStartingMonth.getText().toString(), 0);

                        if (dValue > 0 && dMonth > 0) {
                            com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges fee = new com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges();
                            fee.setType("yearly");
                            fee.setAmount(dValue);
                            fee.setStartingMonth(dMonth);

                            emiFeesCharges.add(fee);
                        } else {
                            hasError = true;
                        }
                    } else {
                        hasError = true;
                        if (yearlyFees.getText().toString().length() == 0) {
                            yearlyFees.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                        if (yearlyStartingMonth.getText().toString().length() == 0) {
                            yearlyStartingMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                    }
                }
                //Check for Monthly input rows
                if (monthlyContainer.getVisibility() == View.VISIBLE) {
                    // This section and each one below follow the same check, and a section enters
                    // the list only while its container is visible.
                    if (monthlyFees.getText().toString().length() > 0 && monthlyStartingMonth.getText().toString().length() > 0) {
                        final double dValue = EmiUtils.parseOr(monthlyFees.getText().toString(), 0);
                        final double dMonth = EmiUtils.parseOr(monthlyStartingMonth.getText().toString(), 0);

                        if (dValue > 0 && dMonth > 0) {
                            com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges fee = new com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges();
                            fee.setType("monthly");
                            fee.setAmount(dValue);
                            fee.setStartingMonth(dMonth);

                            emiFeesCharges.add(fee);
                        } else {
                            hasError = true;
                        }
                    } else {
                        hasError = true;
                        if (monthlyFees.getText().toString().length() == 0) {
                            monthlyFees.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                        if (monthlyStartingMonth.getText().toString().length() == 0) {
                            monthlyStartingMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                    }
                }
                //Check for Bi-Monthly input rows
                if (biMonthlyContainer.getVisibility() == View.VISIBLE) {
                    if (biMonthlyFees.getText().toString().length() > 0 && biMonthlyStartingMonth.getText().toString().length() > 0) {
                        final double dValue = EmiUtils.parseOr(biMonthlyFees.getText().toString(), 0);
                        final double dMonth = EmiUtils.parseOr(biMonthlyStartingMonth.getText().toString(), 0);

                        if (dValue > 0 && dMonth > 0) {
                            com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges fee = new com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges();
                            fee.setType("bi_monthly");
                            fee.setAmount(dValue);
                            fee.setStartingMonth(dMonth);

                            emiFeesCharges.add(fee);
                        } else {
                            hasError = true;
                        }
                    } else {
                        hasError = true;
                        if (biMonthlyFees.getText().toString().length() == 0) {
                            biMonthlyFees.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                        if (biMonthlyStartingMonth.getText().toString().length() == 0) {
                            biMonthlyStartingMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                    }
                }
                //Check for Quarterly input rows
                if (quarterlyContainer.getVisibility() == View.VISIBLE) {
                    if (quarterlyFees.getText().toString().length() > 0 && quarterlyStartingMonth.getText().toString().length() > 0) {
                        final double dValue = EmiUtils.parseOr(quarterlyFees.getText().toString(), 0);
                        final double dMonth = EmiUtils.parseOr(quarterlyStartingMonth.getText().toString(), 0);

                        if (dValue > 0 && dMonth > 0) {
                            com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges fee = new com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges();
                            fee.setType("quarterly");
                            fee.setAmount(dValue);
                            fee.setStartingMonth(dMonth);

                            emiFeesCharges.add(fee);
                        } else {
                            hasError = true;
                        }
                    } else {
                        hasError = true;
                        if (quarterlyFees.getText().toString().length() == 0) {
                            quarterlyFees.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                        if (quarterlyStartingMonth.getText().toString().length() == 0) {
                            quarterlyStartingMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                    }
                }
                //Check for Half-Yearly input rows
                if (halfYearlyContainer.getVisibility() == View.VISIBLE) {
                    if (halfYearlyFees.getText().toString().length() > 0 && halfYearlyStartingMonth.getText().toString().length() > 0) {
                        final double dValue = EmiUtils.parseOr(halfYearlyFees.getText().toString(), 0);
                        final double dMonth = EmiUtils.parseOr(halfYearlyStartingMonth.getText().toString(), 0);

                        if (dValue > 0 && dMonth > 0) {
                            com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges fee = new com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges();
                            fee.setType("half_yearly");
                            fee.setAmount(dValue);
                            fee.setStartingMonth(dMonth);

                            emiFeesCharges.add(fee);
                        } else {
                            hasError = true;
                        }
                    } else {
                        hasError = true;
                        if (halfYearlyFees.getText().toString().length() == 0) {
                            halfYearlyFees.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                        if (halfYearlyStartingMonth.getText().toString().length() == 0) {
                            halfYearlyStartingMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                    }
                }
                //Check for Thrice-Yearly input rows
                if (thriceYearlyContainer.getVisibility() == View.VISIBLE) {
                    if (thriceYearlyFees.getText().toString().length() > 0 && thriceYearlyStartingMonth.getText().toString().length() > 0) {
                        final double dValue = EmiUtils.parseOr(thriceYearlyFees.getText().toString(), 0);
                        final double dMonth = EmiUtils.parseOr(thriceYearlyStartingMonth.getText().toString(), 0);

                        if (dValue > 0 && dMonth > 0) {
                            com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges fee = new com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges();
                            // Each section's type string matches the one populateFromItems
                            // compares against, so a saved list prefills the same sections when it
                            // is passed back through setItems.
                            fee.setType("thrice_yearly");
                            fee.setAmount(dValue);
                            fee.setStartingMonth(dMonth);

                            emiFeesCharges.add(fee);
                        } else {
                            hasError = true;
                        }
                    } else {
                        hasError = true;
                        if (thriceYearlyFees.getText().toString().length() == 0) {
                            thriceYearlyFees.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                        if (thriceYearlyStartingMonth.getText().toString().length() == 0) {
                            thriceYearlyStartingMonth.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.input_error_edittext));
                        }
                    }
                }

            new TypeToken<ArrayList<com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges>>() {
            }.getType();

            // While any field fails, nothing is reported and the sheet stays open so the marked
            // fields can be corrected. With no errors the listener always receives the list, even
            // an empty one.
            if (!hasError && callback != null) {
                callback.onFeesChargesChanged(emiFeesCharges);
                // Closes only when something was saved or reset was pressed earlier. For example,
                // saving with no rows and no visible sections sends an empty list but keeps the
                // sheet open, unless reset came first.
                if (emiFeesCharges.size() > 0 || resetRequested) {
                    getDialog().dismiss();
                }
            }
        }
    };

    /**
     * Appends one empty one-time row. Besides user taps, populateFromItems calls it directly and
     * onNothingSelected triggers it. Each call adds a holder to rows and a view to
     * addNewContainer, so the two stay in step.
     */
    private View.OnClickListener addNewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Uses the activity's inflater, so this listener needs the fragment to be attached.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //noinspection ConstantConditions
            View inflatedView = inflater.inflate(R.layout.add_new_row_repayment, null);

            EditText oneTimeValue = inflatedView.findViewById(R.id.oneTimeValue);
            EditText oneTimeMonth = inflatedView.findViewById(R.id.oneTimeMonth);

            // Each row gets its own watchers, bound to its own two fields.
            oneTimeValue.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), oneTimeValue));
            oneTimeMonth.addTextChangedListener(new com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher(getActivity(), oneTimeMonth));

            View delete = inflatedView.findViewById(R.id.deleteRow);
            delete.setOnClickListener(deleteClickListener);
            // The delete view goes in as the holder's last argument; removeRow matches a click by
            // comparing the clicked view with getLabelView.
            InputViewHolder inputViewHolder = new InputViewHolder(inflatedView.findViewById(R.id.rootView),
                    inflatedView.findViewById(R.id.oneTimeValue),
                    inflatedView.findViewById(R.id.oneTimeMonth),
                    inflatedView.findViewById(R.id.deleteRow));

            // Both appends go to the end, so index i in rows matches child i of the container.
            rows.add(inputViewHolder);
            addNewContainer.addView(inflatedView);
        }
    };

    /**
     * Empties every input, hides all sections and returns the spinner to one-time, then tells the
     * listener with null rather than an empty list. The sheet stays open; the flag set last lets
     * the next error-free save close it even with nothing entered.
     */
    private View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clearRows();
            clearYearlyFields();
            clearMonthlyFields();
            clearBiMonthlyFields();
            clearQuarterlyFields();
            clearHalfYearlyFields();
            clearThriceYearlyFields();

            yearlyContainer.setVisibility(View.GONE);
            monthlyContainer.setVisibility(View.GONE);
            biMonthlyContainer.setVisibility(View.GONE);
            quarterlyContainer.setVisibility(View.GONE);
            halfYearlyContainer.setVisibility(View.GONE);
            thriceYearlyContainer.setVisibility(View.GONE);

            // Position 0 is one-time, so when the selection actually changes,
            // spinnerSelectionListener also makes the add button visible.
            durationTypeSpinner.setSelection(0);

            if (callback != null) {
                callback.onFeesChargesChanged(null);
            }

            resetRequested = true;
        }
    };

    /**
     * Removes all one-time rows from both the screen and rows at once, keeping the two in step.
     */
    private void clearRows() {
        addNewContainer.removeAllViews();
        rows.clear();
    }

    /**
     * Only empties the fields. Both callers, delete and reset, hide the container themselves.
     */
    private void clearYearlyFields() {
        yearlyFees.setText("");
        yearlyStartingMonth.setText("");
    }

    private void clearMonthlyFields() {
        monthlyFees.setText("");
        monthlyStartingMonth.setText("");
    }

    private void clearBiMonthlyFields() {
        biMonthlyFees.setText("");
        biMonthlyStartingMonth.setText("");
    }

    private void clearQuarterlyFields() {
        quarterlyFees.setText("");
        quarterlyStartingMonth.setText("");
    }

    private void clearHalfYearlyFields() {
        halfYearlyFees.setText("");
        halfYearlyStartingMonth.setText("");
    }

    private void clearThriceYearlyFields() {
        thriceYearlyFees.setText("");
        thriceYearlyStartingMonth.setText("");
    }

    /**
     * Finds the holder whose delete view was clicked, empties its fields, then removes it from
     * rows and its root from addNewContainer. Returning right after the removal ends the for-each
     * before its iterator is used again, which could otherwise throw
     * ConcurrentModificationException. A click that matches no holder does nothing.
     */
    private void removeRow(View clickedView) {
        if (rows != null && rows.size() > 0) {
            for (InputViewHolder inputViewHolder : rows) {
                if (inputViewHolder.getLabelView() == clickedView) {
                    inputViewHolder.getPrimaryEditText().setText("");
                    inputViewHolder.getSecondaryEditText().setText("");
                    rows.remove(inputViewHolder);
                    addNewContainer.removeView(inputViewHolder.getRootView());
                    return;
                }
            }
        }
    }

    public void setCallback(com.finance.emi.calculate.modules.emi_module.ui.listeners.FeesChargesListener callback) {
        // A null argument is ignored, so this method cannot clear a listener once one is set.
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * Keeps a reference to the given list rather than a copy, and only setupDialog reads it. Call
     * this before the sheet is shown for the values to appear.
     */
    public void setItems(ArrayList<com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges> items) {
        this.items = items;
    }
}
