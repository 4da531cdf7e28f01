/*
 * Forwards each edit of the search box to a CurrencyFilter supplied through setFilter. Edits made
 * before a filter is set are dropped.
 */
package com.finance.emi.calculate.modules.emi_module.ui.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the text typed in the currency search box to the list's CurrencyFilter.
 */
public class CurrencySearchWatcher implements TextWatcher {

    private CurrencyFilter filter;

    public void setFilter(CurrencyFilter filter) {
        this.filter = filter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (filter != null) {
            // filter.filter returns at once and matches off the main thread, so the list changes
            // only after this method returns.
            filter.filter(s.toString());
        }
    }
}
