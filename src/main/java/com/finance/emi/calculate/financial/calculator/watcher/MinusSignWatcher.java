/*
 * Marks an amount field with the error drawable while its text is a lone minus sign, blank, zero
 * or not a number. Any other text restores the background the field had when the watcher was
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

public class MinusSignWatcher implements TextWatcher {
    private Context context;
    private EditText editText;
    /**
     * Captured once in the constructor, so the watcher must be built after any custom background
     * is applied, or that background is lost on the first valid edit.
     */
    private Drawable defaultBackground;

    public MinusSignWatcher(Context context, EditText editText) {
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
        // If the input is blank, has an "-" or a zero.
        if (inputText.equalsIgnoreCase("-")) {
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.input_error_edittext));
        } else {
            editText.setBackground(defaultBackground);
            // Blank or zero input, including "0.0", ends on the error drawable, as does text that
            // is no number, such as "." or "-.".
            if (TextUtils.isEmpty(inputText) || EmiUtils.parseOr(inputText, 0) == 0) {
                editText.setBackground(ContextCompat.getDrawable(context, R.drawable.input_error_edittext));
            } else {
                editText.setBackground(defaultBackground);
            }
        }
    }
}
