/*
 * Marks a field with the error drawable while its text is blank, zero or not a number. Once the
 * text holds a nonzero value, it puts back the background the field had when the watcher was
 * built.
 */
package com.finance.emi.calculate.financial.calculator.watcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.paid.R;

public class ZeroCheckWatcher implements TextWatcher {
    private Context context;
    private EditText editText;
    /**
     * Captured in the constructor, before any edit changes the field's background.
     */
    private Drawable defaultBackground;

    public ZeroCheckWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
        defaultBackground = editText.getBackground();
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
        // If the input is blank, a zero or no number at all, such as a lone ".".
        if (TextUtils.isEmpty(inputText) || EmiUtils.parseOr(inputText, 0) == 0) {
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.input_error_edittext));
        } else {
            editText.setBackground(defaultBackground);
        }
    }
}
