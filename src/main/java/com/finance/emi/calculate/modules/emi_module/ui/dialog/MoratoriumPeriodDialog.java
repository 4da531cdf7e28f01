/*
 * Shows a bottom sheet where the user enters one moratorium period and picks whether interest is
 * paid during it, then reports the result to a MoratoriumListener. The caller passes any existing
 * periods and the listener through the setters before the sheet is set up. setupDialog then
 * inflates the layout, looks up the views, prefills from the stored period, wires the buttons and
 * expands the sheet, in that order, because prefilling needs the spinner already found. The
 * isYearsMode flag is shared by prefill, the unit toggle and save, and save converts years to
 * months so the listener receives months in both modes.
 */
package com.finance.emi.calculate.modules.emi_module.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.finance.emi.calculate.financial.calculator.watcher.TenureRangeWatcher;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.ui.listeners.MoratoriumListener;
import com.finance.emi.calculate.modules.emi_module.ui.models.Moratorium;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * This dialog presents moratorium period and interest payment on that period.
 */
public class MoratoriumPeriodDialog extends android.support.design.widget.BottomSheetDialogFragment {

    private View contentView;
    private Button saveButton;
    private Button resetButton;
    private ConstraintLayout tenureContainer;
    private MoratoriumListener listener;
    private ArrayList<Moratorium> periods;
    /**
     * Unit of the typed period. It starts in years, only toggleTenureMode flips it, and save reads
     * it to decide whether to multiply by 12.
     */
    private boolean isYearsMode = true;
    private Spinner interestPayableSpinner;
    private EditText moratoriumPeriodEdit;
    private ArrayList<Object> interestOptions;
    /**
     * The US locale fixes '.' as the decimal separator and ',' as the grouping mark; setupDialog
     * caps it at two fraction digits for prefilled values.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        this.numberFormat.setMaximumFractionDigits(2);

        contentView = View.inflate(getContext(), com.finance.emi.calculate.paid.R.layout.fragment_moratorium_period, null);
        dialog.setContentView(contentView);

        moratoriumPeriodEdit = contentView.findViewById(com.finance.emi.calculate.paid.R.id.moratoriumPeriod);

        // findViews must run before fillFields, which selects a spinner item, and before
        // bindListeners, which attaches to the buttons and the unit container.
        findViews();
        fillFields();
        bindListeners();
        expandBottomSheet(dialog);
    }

    private void fillFields() {
        // Prefills only when exactly one period was passed; a null, empty or longer list leaves
        // the fields blank with years mode selected.
        if (periods != null && periods.size() == 1) {
            boolean isInterestPayable = periods.get(0).isInterestPayment();

            // Stored periods are in months.
            double period = periods.get(0).getMoratoriumPeriodMonth();

            // Keeps at most two decimals and strips grouping commas, so 1234.567 months becomes
            // "1234.57", holding only digits and a point.
            String moratoriumPeriod = numberFormat.format(period).replace(",", "");

            if (isInterestPayable) {
                interestPayableSpinner.setSelection(0);
            } else {
                interestPayableSpinner.setSelection(1);
            }

            // The value shown is in months, so years mode is switched off first; otherwise 18
            // saved again would be read as 18 years, 216 months.
            if (isYearsMode) {
                toggleTenureMode();
            }

            moratoriumPeriodEdit.setText(moratoriumPeriod);

        }
    }

    private void bindListeners() {
        moratoriumPeriodEdit.addTextChangedListener(new TenureRangeWatcher(getActivity(), moratoriumPeriodEdit));
        saveButton.setOnClickListener(saveClickListener);
        resetButton.setOnClickListener(resetClickListener);
        // Tapping the years/months container flips the unit without converting the typed value.
        tenureContainer.setOnClickListener(toggleClickListener);
    }

    private void findViews() {
        saveButton = contentView.findViewById(com.finance.emi.calculate.paid.R.id.save);
        resetButton = contentView.findViewById(com.finance.emi.calculate.paid.R.id.reset);
        tenureContainer = contentView.findViewById(com.finance.emi.calculate.paid.R.id.modeYearMonthContainerMort);
        interestPayableSpinner = contentView.findViewById(com.finance.emi.calculate.paid.R.id.isInterestPayableSpinner);

        // The order sets the spinner positions used by fillFields and save: 0 pays interest, 1
        // does not.
        interestOptions = new ArrayList<>();
        interestOptions.add(getActivity().getString(com.finance.emi.calculate.paid.R.string.i_pay_interest));
        interestOptions.add(getActivity().getString(com.finance.emi.calculate.paid.R.string.i_dont_pay_interest));

        ArrayAdapter<Object> interestOptionsAdapter = new ArrayAdapter<>(getActivity(), com.finance.emi.calculate.paid.R.layout.simple_list_item_1, interestOptions);
        interestPayableSpinner.setAdapter(interestOptionsAdapter);

    }

    /**
     * A null listener is ignored, keeping any listener set before.
     */
    public void setListener(MoratoriumListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Read only once, by fillFields during setup; only a one-element list prefills the form.
     */
    public void setPeriods(ArrayList<Moratorium> periods) {
        this.periods = periods;
    }

    private View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleTenureMode();
        }
    };


    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Empty text means the moratorium is cleared: with a listener set, null is reported
            // and the sheet closes.
            if (moratoriumPeriodEdit.getText().toString().length() > 0) {
                boolean hasError = false;

                ArrayList<Moratorium> moratoriums = new ArrayList<>();
                Moratorium moratorium = new Moratorium();

                // Unparsable text such as a lone "." counts as 0 and is rejected below.
                double period = EmiUtils.parseOr(moratoriumPeriodEdit.getText().toString(), 0);

                // Years are converted to months, so 2.5 years becomes 30 months.
                if (isYearsMode) {
                    period = period * 12;
                }

                moratorium.setMoratoriumPeriodMonth(period);

                // Any other position, such as no selection, leaves the model's default interest
                // flag.
                if (interestPayableSpinner.getSelectedItemPosition() == 0) {
                    moratorium.setInterestPayment(true);

                } else if (interestPayableSpinner.getSelectedItemPosition() == 1) {
                    moratorium.setInterestPayment(false);
                }

                // Accepts up to 360 months, so 30 years (360) passes while 31 years (372), 0 or a
                // negative value are rejected.
                if (period > 0 && period <= 360) {
                    moratoriums.add(moratorium);
                } else {
                    hasError = true;
                }

                // Builds the list type token; the result is not used.
                new com.google.gson.reflect.TypeToken<ArrayList<Moratorium>>() {
                }.getType();

                // On a rejected value or without a listener, returns before dismiss, leaving the
                // sheet open with the input unchanged.
                if (hasError || listener == null) {
                    return;
                }
                listener.onMoratoriumsChanged(moratoriums);
            } else if (listener != null) {
                listener.onMoratoriumsChanged(null);
            } else {
                // Empty field and no listener: there is nothing to report, so the sheet stays
                // open.
                return;
            }

            getDialog().dismiss();
        }
    };

    private View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clears the inputs and reports null at once, but keeps the sheet open and the current
            // unit.
            interestPayableSpinner.setSelection(0);
            moratoriumPeriodEdit.setText("");

            if (listener != null) {
                listener.onMoratoriumsChanged(null);
            }
        }
    };

    /**
     * This method expands the bottom sheet when the dialog is shown.
     */
    private void expandBottomSheet(Dialog dialog) {
        // Looks up the sheet container by the design library's design_bottom_sheet id and forces
        // its behavior to STATE_EXPANDED rather than the default collapsed peek height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = d.findViewById(com.finance.emi.calculate.paid.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Flips isYearsMode and updates the hint, the highlighted unit label and the toggle icon's
     * rotation to match. The typed value is kept as is, so 24 entered in years stays 24 but now
     * means months.
     */
    private void toggleTenureMode() {
        Animation animation;

        if (isYearsMode) {
            isYearsMode = false;
            animation = AnimationUtils.loadAnimation(getActivity(), com.finance.emi.calculate.paid.R.anim.rotate_clockwise);
            ((TextView) contentView.findViewById(com.finance.emi.calculate.paid.R.id.loan_tenure_hint_dips_string)).setText(com.finance.emi.calculate.paid.R.string.max_360_months);
            ((TextView) contentView.findViewById(com.finance.emi.calculate.paid.R.id.modeYearsMort)).setTextColor(ContextCompat.getColor(getActivity(), com.finance.emi.calculate.paid.R.color.dark_gray_text_color));
            ((TextView) contentView.findViewById(com.finance.emi.calculate.paid.R.id.modeMonthsMort)).setTextColor(ContextCompat.getColor(getActivity(), com.finance.emi.calculate.paid.R.color.dark_blue));
        } else {
            isYearsMode = true;
            animation = AnimationUtils.loadAnimation(getActivity(), com.finance.emi.calculate.paid.R.anim.roatate_ani_clockwise);
            ((TextView) contentView.findViewById(com.finance.emi.calculate.paid.R.id.loan_tenure_hint_dips_string)).setText(com.finance.emi.calculate.paid.R.string.max_30_yrs);
            ((TextView) contentView.findViewById(com.finance.emi.calculate.paid.R.id.modeYearsMort)).setTextColor(ContextCompat.getColor(getActivity(), com.finance.emi.calculate.paid.R.color.dark_blue));
            ((TextView) contentView.findViewById(com.finance.emi.calculate.paid.R.id.modeMonthsMort)).setTextColor(ContextCompat.getColor(getActivity(), com.finance.emi.calculate.paid.R.color.dark_gray_text_color));
        }
        contentView.findViewById(com.finance.emi.calculate.paid.R.id.toggleImgMort).startAnimation(animation);
    }
}
