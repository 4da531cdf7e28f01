/*
 * Turns a list of CurrencyInfo entries into list rows showing country, currency name and symbol,
 * reusing a row view when one is passed in. The list is supplied after construction through
 * setCurrencies. getCount and getView read it directly, so it must be set before the adapter is
 * attached to a list.
 */
package com.finance.emi.calculate.modules.emi_module.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.finance.emi.calculate.modules.emi_module.data.CurrencyInfo;
import com.finance.emi.calculate.paid.R;

import java.util.ArrayList;

public class CurrencyAdapter extends BaseAdapter {

    ArrayList<CurrencyInfo> currencies;

    Context context;
    CurrencyAdapter() {

    }

    public CurrencyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setCurrencies(ArrayList<CurrencyInfo> rates) {
        currencies = rates;
    }

    @Override
    public int getCount() {
        return currencies.size();
    }

    @Override
    public Object getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CurrencyInfo currency = currencies.get(position);

        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.currency_list_row, null);
        }


        TextView t = (TextView) view.findViewById(R.id.country);
        t.setText(currency.countryName);

        t = (TextView) view.findViewById(R.id.currency);
        t.setText(currency.currencyName);

        t = (TextView) view.findViewById(R.id.symbol_text);
        t.setText(currency.currencySymbol);

        // Tagging the row with its CurrencyInfo lets a click handler read the chosen currency
        // straight from the view.
        view.setTag(currency);
        return view;
    }
}
