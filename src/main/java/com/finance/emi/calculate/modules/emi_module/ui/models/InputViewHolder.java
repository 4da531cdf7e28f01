/*
 * Bundles a row's root view, two EditText fields and a label view so they travel together as one
 * object. The four references are set once in the constructor and only read afterwards, and none
 * is checked for null.
 */
package com.finance.emi.calculate.modules.emi_module.ui.models;

import android.view.View;
import android.widget.EditText;

public class InputViewHolder {
    private View rootView;
    private EditText primaryEditText;
    private EditText secondaryEditText;
    private View labelView;

    public InputViewHolder(View rootView, EditText primaryEditText, EditText secondaryEditText, View labelView) {
        this.rootView = rootView;
        this.primaryEditText = primaryEditText;
        this.secondaryEditText = secondaryEditText;
        this.labelView = labelView;
    }

    public EditText getPrimaryEditText() {
        return primaryEditText;
    }

    public EditText getSecondaryEditText() {
        return secondaryEditText;
    }

    public View getLabelView() {
        return labelView;
    }

    public View getRootView() {
        return rootView;
    }
}
