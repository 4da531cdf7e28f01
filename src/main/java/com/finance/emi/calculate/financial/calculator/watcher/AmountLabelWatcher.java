/*
 * Checks an amount field as the user types and, for large amounts, spells out the scale in a label
 * beside it. After each edit, a positive value gets the black border and a label in thousand,
 * lakh, million, crore or billion units taken from string resources. A value at or below zero gets
 * the red border and a blank label. Empty text gets the red border and leaves the label unchanged.
 */
package com.finance.emi.calculate.financial.calculator.watcher;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.paid.R;

public class AmountLabelWatcher implements TextWatcher {
    private Context context;
    private EditText editText;
    private TextView amountLabel;

    public AmountLabelWatcher(Context context, EditText editText, TextView amountLabel) {
        this.context = context;
        this.editText = editText;
        this.amountLabel = amountLabel;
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

        if (!TextUtils.isEmpty(inputText)) {
            // A lone "." is no number yet, and is flagged as a zero amount is.
            double enteredAmount = EmiUtils.parseOr(inputText, 0);
            // Negative values also fall to the else branch, so any value not above zero is marked
            // in the same way as a zero.
            if (enteredAmount > 0) {
                editText.setBackground(ContextCompat.getDrawable(context, R.drawable.input_black_border));
                // Below 1000 the label is set to an empty string, while the other no-unit cases
                // below set a single space.
                if (enteredAmount < 1000) {
                    amountLabel.setText("");
                } else if (enteredAmount >= 1000 && enteredAmount < 100000) {
                    double thousand = enteredAmount / 1000;
                    amountLabel.setText(thousand + " " + context.getString(R.string.thousand));
                } else if (enteredAmount >= 100000 && enteredAmount < 1000000) {
                    // For 250000, lakh is 2.5 and thousand is 250.0, so the label reads 2.5, the
                    // lakh string, a slash, then 250.0 and the thousand string; doubles print via
                    // Double.toString, so 1000 shows as 1.0.
                    double lakh = enteredAmount / 100000;
                    double thousand = lakh * 100;
                    amountLabel.setText(lakh + " " + context.getString(R.string.lakh) + " / " + thousand + " " + context.getString(R.string.thousand));
                } else if (enteredAmount >= 1000000 && enteredAmount < 10000000) {
                    double lakh = enteredAmount / 100000;
                    double million = lakh / 10;
                    amountLabel.setText(lakh + " " + context.getString(R.string.lakh) + " / " + million + " " + context.getString(R.string.million));
                } else if (enteredAmount >= 10000000 && enteredAmount < 1000000000) {
                    double crore = enteredAmount / 10000000;
                    double million = crore * 10;
                    amountLabel.setText(crore + " " + context.getString(R.string.crore) + " / " + million + " " + context.getString(R.string.million));
                } else if (enteredAmount >= 1000000000 && enteredAmount < 10000000000000.0) {
                    double billion = enteredAmount / 1000000000;
                    double crore = billion * 100;
                    amountLabel.setText(crore + " " + context.getString(R.string.crore) + " / " + billion + " " + context.getString(R.string.billion));
                } else {
                    // Amounts of 10000000000000 or more get no unit.
                    amountLabel.setText(" ");
                }
            } else {
                editText.setBackground(ContextCompat.getDrawable(context, R.drawable.input_red_border));
                amountLabel.setText(" ");
            }
        } else {
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.input_red_border));
        }
    }
}
