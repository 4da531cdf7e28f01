/*
 * Keeps the full loan schedule and a separate displayed list that is rebuilt from it whenever the
 * mode changes. The displayed list holds one row per entry, totals per calendar year, or totals
 * per April–March year. Each bound row shows a date, label or note, then interest, EMI and rate,
 * formatted with at most one fraction digit, on alternating backgrounds.
 */
package com.finance.emi.calculate.financial.calculator.ui.reschedule;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.emi.calculate.FinancialCalculatorApplication;
import com.finance.emi.calculate.financial.calculator.model.LoanEntry;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RescheduleAdapter extends RecyclerView.Adapter {
    /**
     * Uses the default locale; the constructor limits it to one fraction digit, so 1234.56 shows
     * as "1,234.6" in an English locale.
     */
    NumberFormat numberFormat=NumberFormat.getInstance();
    private ArrayList<LoanEntry> allItems;
    private ArrayList<LoanEntry> displayedItems;
    // 0: one row per entry, 1: totals per year ending in December, 2: totals per year ending in March
    private int mode =0;



    public RescheduleAdapter(ArrayList<LoanEntry> items){
        this.allItems=items;
        numberFormat.setMaximumFractionDigits(1);
        // Builds the displayed list before any bind, so a freshly created adapter already shows
        // per-entry rows.
        rebuildItems();
    }

    private void rebuildItems() {
        if(mode ==0){
            // A new list holding the same entry objects, so entries in this mode are the
            // schedule's own.
            displayedItems=new ArrayList<>(allItems);
        }else if(mode ==1){
          displayedItems=new ArrayList<>();
          LoanEntry modifiedEntry;
          double interest=0;
          double emi=0;
            // The sums run across entries until a closing entry is found. Null entries are skipped
            // without resetting them.
            for(int i=0;i<allItems.size();i++){
               LoanEntry entry= allItems.get(i);
               if(entry!=null)
                   modifiedEntry=new LoanEntry(entry);
               else
                   modifiedEntry=null;
               if(modifiedEntry!=null){
                   emi+=modifiedEntry.getEmi();
                   interest+=modifiedEntry.getInterest();

                   // Month index 11 closes a calendar year, and the final entry closes whatever
                   // partial year remains. A schedule starting in October therefore gets a first
                   // row summing October to December, labelled with that entry's end year.
                   if(modifiedEntry.getMonths()==11||i==allItems.size()-1){
                       // The closing entry carries the summed totals, but its other fields, such
                       // as rate and date, stay those of its own month. For example, Oct/Nov/Dec
                       // interest of 100, 95 and 90 gives one row with interest 285.
                       modifiedEntry.setInterest(interest);
                       modifiedEntry.setEmi(emi);
                       modifiedEntry.setLabel(String.valueOf(modifiedEntry.getEndDate().get(Calendar.YEAR)));
                       displayedItems.add(modifiedEntry);
                       interest=emi=0;
                   }
               }
            }
        }else if(mode ==2){
            displayedItems=new ArrayList<>();
            LoanEntry modifiedEntry;
            double interest=0;
            double emi=0;
            for(int i=0;i<allItems.size();i++){
                LoanEntry entry= allItems.get(i);
                if(entry!=null)
                    modifiedEntry=new LoanEntry(entry);
                else
                    modifiedEntry=null;
                if(modifiedEntry!=null){
                    emi+=modifiedEntry.getEmi();
                    interest+=modifiedEntry.getInterest();

                    // Month index 2 (March) closes an April–March year, and the final entry closes
                    // whatever partial year remains.
                    if(modifiedEntry.getMonths()==2||i==allItems.size()-1){
                        // An entry ending in March 2021 gives startYear 2020 and the note "2020 -
                        // 2021".
                        int startYear=modifiedEntry.getEndDate().get(Calendar.YEAR)-1;
                        if(modifiedEntry.getMonths()!=2){
                            //a last partial period after March belongs to the next year range
                            int endYear=modifiedEntry.getEndDate().get(Calendar.YEAR);
                            // A final entry ending in August 2023 (index 7) is noted "2023 -
                            // 2024". One ending in January 2024 takes the else branch and gets the
                            // same note.
                            if(modifiedEntry.getMonths()>2){
                                modifiedEntry.setNote(endYear+" - "+(endYear+1));
                            }else{
                                startYear=modifiedEntry.getEndDate().get(Calendar.YEAR)-1;
                                modifiedEntry.setNote(startYear+" - "+endYear);
                            }
                        }else{
                            int endYear=modifiedEntry.getEndDate().get(Calendar.YEAR);
                            modifiedEntry.setNote(startYear+" - "+endYear);
                        }
                        modifiedEntry.setInterest(interest);
                        modifiedEntry.setEmi(emi);
                        // The label is also set in this mode, but bindRow shows the note here.
                        modifiedEntry.setLabel(String.valueOf(modifiedEntry.getEndDate().get(Calendar.YEAR)));
                        displayedItems.add(modifiedEntry);

                        interest=emi=0;
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no displayed list has been built.
        if(displayedItems!=null)
        return displayedItems.size();
        else
            return 0;
    }

    public RescheduleViewHolder createRowHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        View viewRow=inflater.inflate(R.layout.reshedule_payment_row,parent,false);
        RescheduleViewHolder viewHolder=new RescheduleViewHolder(viewRow);
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((RescheduleViewHolder) holder, position);
    }


     static class RescheduleViewHolder extends RecyclerView.ViewHolder {
        TextView modeDateText;
        TextView interestAmountText;
        TextView interestCapitalizedText;
        TextView balanceText;
        ConstraintLayout rootLayout;
         RescheduleViewHolder(View view){
            super(view);
            modeDateText=  view.findViewById(R.id.modeDate);
            interestAmountText= view.findViewById(R.id.interestAmount);
            interestCapitalizedText= view.findViewById(R.id.interestCapitalized);
            balanceText= view.findViewById(R.id.balance);
            rootLayout=view.findViewById(R.id.rootView);
        }
    }


    public void bindRow(RescheduleViewHolder holder,int position){
        LoanEntry entry=displayedItems.get(position);
        // A null entry leaves the row's text views as they are and only sets the background.
        if(entry!=null){
            if(mode ==0){
                // MONTHS is indexed by Calendar.MONTH (0–11), so an entry ending on 5 March 2021
                // shows day 5, then MONTHS[2], then 2021.
                holder.modeDateText.setText(entry.getEndDate().get(Calendar.DAY_OF_MONTH)+"-"+FinancialCalculatorApplication.MONTHS[entry.getEndDate().get(Calendar.MONTH)]+"-"+entry.getEndDate().get(Calendar.YEAR));
            }else if(mode ==1){
                holder.modeDateText.setText(entry.getLabel());
            }else if(mode ==2){
                holder.modeDateText.setText(entry.getNote());
            }
            holder.interestAmountText.setText(numberFormat.format(entry.getInterest()));
            holder.interestCapitalizedText.setText(numberFormat.format(entry.getEmi()));
            // The balance column is filled from the entry's getRate value.
            holder.balanceText.setText(numberFormat.format(entry.getRate()));
        }

        // Odd positions get the tinted background and even positions white, which gives striped
        // rows.
        if(position%2!=0){
            holder.rootLayout.setBackgroundResource(R.color.stats_adapter_bg_color);
        }else{
            holder.rootLayout.setBackgroundResource(android.R.color.white);
        }
    }


    /**
     * Reassigns the mode and rebuilds the displayed list from allItems; the values handled are 0,
     * 1 and 2.
     */
    public void setMode(int mode){
        this.mode =mode;
        rebuildItems();
    }
}
