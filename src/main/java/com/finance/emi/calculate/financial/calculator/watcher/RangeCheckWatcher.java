/*
 * Flags a field with the red border drawable when its text is blank, a lone dot, zero or above 50,
 * and restores the field's original background otherwise.
 */
package com.finance.emi.calculate.financial.calculator.watcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.finance.emi.calculate.paid.R;

public class RangeCheckWatcher implements TextWatcher {
    private Context context;
    private EditText editText;
    /**
     * Read once in the constructor and reused on every edit that passes the check.
     */
    private Drawable defaultBackground;

    public RangeCheckWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
        defaultBackground = this.editText.getBackground();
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
        // If the input is more than 50, is blank, is a lone "." or a zero.
        if (TextUtils.isEmpty(inputText) || inputText.equalsIgnoreCase(".") || Double.parseDouble(inputText) > 50 || Double.parseDouble(inputText) == 0) {
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.input_red_border));
        } else {
            editText.setBackground(defaultBackground);
        }
    }
}
