/*
 * Shows a bottom sheet where the user lists interest rate changes, each a new rate and the month
 * it starts, plus one effect choice from a spinner applied to all of them, and reports them to an
 * InterestChangeListener. Rows live in two places kept in step: their views in rowsContainer and
 * their InputViewHolder entries in interestRows, in the same order. setupDialog builds the views,
 * recreates any rows passed through setInitialRows, wires the buttons and expands the sheet. Save
 * turns each filled, positive row into an InterestChange. Reset clears the rows and sets
 * resetRequested, which lets a later save with no rows close the sheet.
 */
package com.finance.emi.calculate.modules.emi_module.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.finance.emi.calculate.financial.calculator.watcher.RangeCheckWatcher;
import com.finance.emi.calculate.financial.calculator.watcher.ZeroCheckWatcher;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.InterestChangeListener;
import com.finance.emi.calculate.modules.emi_module.ui.models.InputViewHolder;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestChange;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * This dialog presents variable interest of a loan.
 */
public class VariableInterestDialog extends android.support.design.widget.BottomSheetDialogFragment {

    private View contentView;
    private Button saveButton;
    private Button addNewButton;
    private Button resetButton;
    private LinearLayout rowsContainer;
    private Spinner effectSpinner;
    private ArrayList<Object> effectOptions;
    private InterestChangeListener listener;
    private ArrayList<InterestChange> initialRows;
    /**
     * Holders for the rows currently in rowsContainer, in the same order; fillRows indexes it and
     * removeRow searches it for the clicked delete view.
     */
    private ArrayList<InputViewHolder> interestRows;
    private NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
    /**
     * Set by reset and never cleared here, so after one reset a save with no rows also closes the
     * sheet.
     */
    private boolean resetRequested;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        this.numberFormat.setMaximumFractionDigits(2);
        contentView = View.inflate(getContext(), com.finance.emi.calculate.paid.R.layout.fragment_variable_interest, null);

        dialog.setContentView(contentView);

        // findViews creates interestRows and finds the container, both needed by fillRows;
        // bindListeners then appends one blank row after any prefilled ones.
        findViews();
        fillRows();
        bindListeners();
        expandBottomSheet(dialog);
    }

    private void fillRows() {
        // A null list leaves the container as inflated; an empty list clears it and adds nothing.
        if(initialRows != null ){
            int s = initialRows.size();
            rowsContainer.removeAllViews();
            interestRows.clear();

            for(int i = 0; i< s; i++) {
                // All rows share one effect, so only the first row's value selects the spinner
                // item, used directly as a spinner position.
                if(i == 0) {
                    int effect = initialRows.get(i).getEffectOfInterestChange();
                    effectSpinner.setSelection(effect);
                }

                // Calls the add handler directly, since the button is not bound yet; because
                // interestRows was cleared above, the new holder sits at index i.
                addClickListener.onClick(addNewButton);

                InputViewHolder holder = interestRows.get(i);
                // Values show at most two decimals and no grouping commas, so a rate of 8.756
                // shows as "8.76" and month 12 as "12".
                holder.getPrimaryEditText().setText(numberFormat.format(initialRows.get(i).getInterest()).replace(",", ""));
                holder.getSecondaryEditText().setText(numberFormat.format(initialRows.get(i).getMonth()).replace(",", ""));

            }
        }
    }

    private void bindListeners() {
        saveButton.setOnClickListener(saveClickListener);
        addNewButton.setOnClickListener(addClickListener);
        resetButton.setOnClickListener(resetClickListener);
        // Runs the add listener just bound, so setup always ends with one more blank row than
        // fillRows created.
        addNewButton.callOnClick();
    }

    private void findViews() {
        interestRows = new ArrayList<>();
        saveButton = contentView.findViewById(com.finance.emi.calculate.paid.R.id.save);
        addNewButton = contentView.findViewById(com.finance.emi.calculate.paid.R.id.addNew);
        resetButton = contentView.findViewById(com.finance.emi.calculate.paid.R.id.reset);
        rowsContainer = contentView.findViewById(com.finance.emi.calculate.paid.R.id.addNewContainer);
        effectSpinner = contentView.findViewById(com.finance.emi.calculate.paid.R.id.effectOfInterestSpinner);

        effectOptions = new ArrayList<>();
        effectOptions.add(getString(com.finance.emi.calculate.paid.R.string.change_loan_term));
        effectOptions.add(getString(com.finance.emi.calculate.paid.R.string.change_emi_monthly));

        ArrayAdapter<Object> effectOnInterestAdapter = new ArrayAdapter<>(getActivity(), com.finance.emi.calculate.paid.R.layout.simple_list_item_1, effectOptions);

        effectSpinner.setAdapter(effectOnInterestAdapter);

    }

    /**
     * A null listener is ignored, keeping any listener set before.
     */
    public void setListener(InterestChangeListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Read only when the sheet is set up; each entry becomes one filled row.
     */
    public void setInitialRows(ArrayList<InterestChange> initialRows) {
        this.initialRows = initialRows;
    }

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean hasError = false;
            ArrayList interestChanges = new ArrayList<InterestChange>();

            int effect = effectSpinner.getSelectedItemPosition();

            // Spinner position 0 maps to 0 and 1 to 1; anything else, such as no selection, stays
            // 0.
            int effectOnMonths = 0;

            if (effect == 0) {
                effectOnMonths = 0;
            } else if (effect == 1) {
                effectOnMonths = 1;
            }

            if (rowsContainer.getChildCount() > 0) {
                int childCount = rowsContainer.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    // Each child is a row inflated by addClickListener, whose root must be a
                    // RelativeLayout for this cast.
                    RelativeLayout row = (RelativeLayout) rowsContainer.getChildAt(i);
                    EditText newRate = row.findViewById(com.finance.emi.calculate.paid.R.id.oneTimeValue);
                    EditText newMonth = row.findViewById(com.finance.emi.calculate.paid.R.id.oneTimeMonth);

                    // A row counts only with both fields filled and positive. Blank fields are
                    // marked with the error background; zero or negative values, or unparsable
                    // text such as a lone ".", block the save without marking.
                    if (newRate.getText().toString().length() > 0 && newMonth.getText().toString().length() > 0) {
                        InterestChange interestChange = new InterestChange();
                        double rate = EmiUtils.parseOr(newRate.getText().toString(), 0);
                        double month = EmiUtils.parseOr(newMonth.getText().toString(), 0);

                        if (rate > 0 && month > 0) {
                            interestChange.setInterest(rate);
                            interestChange.setMonth(month);
                            interestChange.setEffectOfInterestChange(effectOnMonths);
                            interestChanges.add(interestChange);
                        } else {
                            hasError = true;
                        }
                    } else {
                        if (newRate.getText().toString().length() == 0) {
                            newRate.setBackground(ContextCompat.getDrawable(getActivity(), com.finance.emi.calculate.paid.R.drawable.input_error_edittext));
                        }

                        if (newMonth.getText().toString().length() == 0) {
                            newMonth.setBackground(ContextCompat.getDrawable(getActivity(), com.finance.emi.calculate.paid.R.drawable.input_error_edittext));
                        }

                        hasError = true;
                    }
                }

                // Builds the list type token; the result is not used.
                new com.google.gson.reflect.TypeToken<ArrayList<InterestChange>>() {
                }.getType();

                // Any invalid row blocks the whole save, so nothing is reported and the sheet
                // stays open. Without errors each row added one entry, so the list is non-empty
                // here and the sheet closes.
                if (!hasError && listener != null) {
                    listener.onInterestChangesChanged(interestChanges);

                    if ((interestChanges.size() > 0) || resetRequested) {
                        getDialog().dismiss();
                    }
                }
            } else if (listener != null) {
                // With no rows, null is reported; the list is always empty in this branch, so the
                // sheet closes only if reset was pressed earlier.
                listener.onInterestChangesChanged(null);

                if ((interestChanges.size() > 0) || resetRequested) {
                    getDialog().dismiss();
                }
            }

        }
    };

    /**
     * Only the row delete control is handled; a click from any other view id does nothing.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case com.finance.emi.calculate.paid.R.id.deleteRow:
                    removeRow(view);
                    break;
            }
        }
    };

    private View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows are inflated without a parent and added to the container at the end, after
            // their holder is registered.
            View row = inflater.inflate(com.finance.emi.calculate.paid.R.layout.add_new_row_interest, null);

            final EditText newRate = row.findViewById(com.finance.emi.calculate.paid.R.id.oneTimeValue);
            final EditText newMonth = row.findViewById(com.finance.emi.calculate.paid.R.id.oneTimeMonth);

            newRate.addTextChangedListener(new RangeCheckWatcher(getActivity(), newRate));
            newMonth.addTextChangedListener(new ZeroCheckWatcher(getActivity(), newMonth));
            row.findViewById(com.finance.emi.calculate.paid.R.id.deleteRow).setOnClickListener(deleteClickListener);

            // removeRow matches the clicked delete view against getLabelView and removes
            // getRootView from rowsContainer, so these must return the delete view and the row
            // added below.
            interestRows.add(new InputViewHolder(row.findViewById(com.finance.emi.calculate.paid.R.id.rootView),
                    row.findViewById(com.finance.emi.calculate.paid.R.id.oneTimeValue),
                    row.findViewById(com.finance.emi.calculate.paid.R.id.oneTimeMonth),
                    row.findViewById(com.finance.emi.calculate.paid.R.id.deleteRow)));

            rowsContainer.addView(row);
        }
    };

    private void clearRows() {
        rowsContainer.removeAllViews();
        interestRows.clear();
    }

    private void removeRow(View deleteImageView) {
        // Compares by identity, so only the holder built for the clicked row matches.
        if (interestRows != null && interestRows.size() > 0) {
            for (InputViewHolder holder : interestRows) {
                if (holder.getLabelView() == deleteImageView) {
                    holder.getPrimaryEditText().setText("");
                    holder.getSecondaryEditText().setText("");
                    interestRows.remove(holder);
                    rowsContainer.removeView(holder.getRootView());
                    // Stopping right after the removal is required, because continuing the
                    // for-each over the list just modified can throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    private View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Leaves one empty row so a new change can be entered straight away, reports null at
            // once, and keeps the sheet open.
            clearRows();
            addNewButton.callOnClick();
            if (listener != null) {
                listener.onInterestChangesChanged(null);
            }

            resetRequested = true;
        }
    };

    /**
     * This method expands the bottom sheet when the dialog is shown.
     */
    private void expandBottomSheet(Dialog dialog) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = d.findViewById(com.finance.emi.calculate.paid.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }
}
