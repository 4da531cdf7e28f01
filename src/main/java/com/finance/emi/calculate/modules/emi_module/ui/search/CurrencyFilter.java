/*
 * Filters a CurrencyAdapter's list by country name using Android's Filter. setItems must run first
 * to supply the full list and the adapter. Each filter call then runs performFiltering off the
 * main thread and publishResults back on it, which swaps the adapter's list. Filtering never
 * changes the stored copy, so each query starts from the full set.
 */
package com.finance.emi.calculate.modules.emi_module.ui.search;

import android.widget.Filter;

import com.finance.emi.calculate.modules.emi_module.data.CurrencyInfo;
import com.finance.emi.calculate.modules.emi_module.ui.adapter.CurrencyAdapter;

import java.util.ArrayList;

public class CurrencyFilter extends Filter {
   /**
    * Both fields are null until setItems runs, and both methods below read them.
    */
   CurrencyAdapter adapter;
   ArrayList<CurrencyInfo> allCurrencies;


    /**
     * Copies the list, so later changes to the caller's list do not alter the unfiltered set.
     */
    public void setItems(ArrayList<CurrencyInfo> items, CurrencyAdapter adapter) {
        allCurrencies = new ArrayList<>(items);
        this.adapter = adapter;
    }


    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        // Matching is a case-insensitive substring test on countryName. An empty query restores
        // the full list.
        // The list is handed to publishResults through the results, not a shared field, since
        // this runs on a worker thread while an earlier publishResults may still be pending.
        ArrayList<CurrencyInfo> filteredCurrencies;
        String f = constraint.toString().toLowerCase();
        // Any non-empty query, even a single space, builds a new list. Example: "IND" becomes
        // "ind" and keeps every entry whose lower-cased countryName contains it, such as
        // Indonesia.
        if (f.toString().length() > 0) {

            filteredCurrencies = new ArrayList<>();
            for (CurrencyInfo currency:allCurrencies) {
                if (currency.countryName.toLowerCase().contains(f)){
                    filteredCurrencies.add(currency);
                }
            }
        }

        else {
            // The empty query returns the stored list itself, not a copy, so the adapter then
            // holds the same list object as this filter.
            filteredCurrencies = allCurrencies;
        }
        FilterResults results = new FilterResults();
        results.values = filteredCurrencies;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // When nothing matches, the adapter keeps showing its current list instead of an empty
        // one.
        ArrayList<CurrencyInfo> filteredCurrencies = (ArrayList<CurrencyInfo>) results.values;
        if(filteredCurrencies!=null && filteredCurrencies.size()>0) {
            // The adapter gets the result list object itself and is told to redraw.
            adapter.setCurrencies(filteredCurrencies);
            adapter.notifyDataSetChanged();
        }
    }
}
