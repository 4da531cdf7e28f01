package com.finance.emi.calculate.modules.emi_module.ui.search;

import android.widget.Filter;

import com.finance.emi.calculate.modules.emi_module.data.CurrencyInfo;
import com.finance.emi.calculate.modules.emi_module.ui.adapter.CurrencyAdapter;

import java.util.ArrayList;

public class LoanFilter extends Filter {
   CurrencyAdapter adapter;
   ArrayList<CurrencyInfo> allLoans;


    /**
     * Copies the list, so later changes to the caller's list do not alter the unfiltered set.
     */
    public void setItems(ArrayList<CurrencyInfo> items, CurrencyAdapter adapter) {
        allLoans = new ArrayList<>(items);
        this.adapter = adapter;
    }


    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        // Matching is a case-insensitive substring test on countryName. An empty query restores
        // the full list.
        // The list is handed to publishResults through the results, not a shared field, since
        // this runs on a worker thread while an earlier publishResults may still be pending.
        ArrayList<CurrencyInfo> filteredLoans;
        String f = constraint.toString().toLowerCase();
        if (f.toString().length() > 0) {

            filteredLoans = new ArrayList<>();
            for (CurrencyInfo loan:allLoans) {
                if (loan.countryName.toLowerCase().contains(f)){
                    filteredLoans.add(loan);
                }
            }
        }

        else {
            filteredLoans = allLoans;
        }
        FilterResults results = new FilterResults();
        results.values = filteredLoans;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // When nothing matches, the adapter keeps showing its current list instead of an empty
        // one.
        ArrayList<CurrencyInfo> filteredLoans = (ArrayList<CurrencyInfo>) results.values;
        if(filteredLoans!=null && filteredLoans.size()>0) {
            adapter.setCurrencies(filteredLoans);
            adapter.notifyDataSetChanged();
        }
    }
}
