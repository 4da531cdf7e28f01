/*
 * Watches a tenure field and repaints its border after every edit: red when the text is blank,
 * parses to zero, or is above 360 months, and black otherwise. It reads the text from the edit
 * event but paints the EditText given to the constructor, so it must be registered on that same
 * field. setYearly switches the unit for later edits. Parsing goes through EmiUtils.parseOr with 0
 * as the fallback, so any text it maps to 0 also ends red.
 */
package com.finance.emi.calculate.financial.calculator.watcher;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.paid.R;

/**
 * Accepts a term of up to 360 months. With yearly set, 30 passes (30 × 12 = 360) and 31 fails
 * (372).
 */
public class TenureRangeWatcher implements TextWatcher {
    /**
     * Held for the watcher's lifetime; only used to load the border drawables.
     */
    private Context context;
    private EditText editText;
    private boolean yearly;

    public TenureRangeWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    /**
     * Starts false. Changing it does not recheck the current text, so the border only updates on
     * the next edit.
     */
    public void setYearly(boolean yearly) {
        this.yearly = yearly;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputText = s.toString();
        // Starts at 0, so blank text reaches the check below as a zero term.
        double enteredTenure = 0;

        // Example: "2.5" is 2.5 months, or 30 months when yearly is set; both are within the limit
        // and stay black.
        if (!TextUtils.isEmpty(inputText)) {
            // A lone "." is no term, and is flagged as a zero term is.
            enteredTenure = EmiUtils.parseOr(inputText, 0);
        }

        // Years are converted to months before checking the limit.
        if (yearly) {
            enteredTenure *= 12;
        }

        // If the input is blank, zero or more than 360.
        if (TextUtils.isEmpty(inputText) || enteredTenure > 360 || enteredTenure == 0) {
            // The limit is inclusive: exactly 360 months passes, and 360.5 fails.
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.input_red_border));
        } else {
            // Valid input always gets the black border drawable, never the field's earlier
            // background.
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.input_black_border));
        }
    }
}
