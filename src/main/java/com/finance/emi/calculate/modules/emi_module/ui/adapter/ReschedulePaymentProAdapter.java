/*
 * Shows LoanCalculationState rows in a RecyclerView either month by month or summed into calendar
 * years or April-to-March years. Until setMode runs, the adapter shows the caller's list itself.
 * setMode stores the mode and groupItems rebuilds displayItems from sourceItems, and bindRow then
 * reads different fields depending on the same mode. In the grouped modes the totals are parked in
 * fields of a new closing-month state: adjustedEmi holds principal, extraPayment holds interest,
 * and interestSaved and effectiveRate hold the rate range, which bindRow reads back.
 */
package com.finance.emi.calculate.modules.emi_module.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.emi.calculate.modules.emi_module.ui.models.LoanCalculationState;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ReschedulePaymentProAdapter extends RecyclerView.Adapter {

    /**
     * Rows as produced by the schedule calculator, one per month; grouping reads them but writes
     * only to new states.
     */
    private ArrayList<LoanCalculationState> sourceItems;
    /**
     * The same list as sourceItems until setMode runs, then a fresh list.
     */
    private ArrayList<LoanCalculationState> displayItems;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    // 0: one row per month, 1: rows summed per calendar year, 2: rows summed per April-March year
    private int mode = 0;

    public ReschedulePaymentProAdapter(ArrayList<LoanCalculationState> sourceItems) {
        this.sourceItems = sourceItems;
        this.displayItems = sourceItems;
        mode = 0;
        numberFormat.setMaximumFractionDigits(1);
    }

    /**
     * Builds the displayed rows from the source rows, summing them per year when mode is 1 or 2.
     */
    private void groupItems() {
        // Mode 0 gets a new list holding the same state objects, so no row is altered.
        if (mode == 0) {
            this.displayItems = new ArrayList<>(this.sourceItems);
        } else if (mode == 1) {
            this.displayItems = new ArrayList<>();
            double mrAmount = 0;
            double prepymntAmount = 0;
            double balanceAmount = 0;
            // Zero means that no rate has been seen yet in the current group, which is why each
            // comparison below also accepts minRate == 0 or maxRate == 0.
            double minRate = 0;
            double maxRate = 0;
            for (int index = 0; index < sourceItems.size(); index++) {
                LoanCalculationState state = this.sourceItems.get(index);
                // The sums are written with setters, so working on a new state built from the
                // source row leaves the monthly rows as they are for mode 0.
                if (state != null) state = new LoanCalculationState(state);
                // Null rows are skipped and add nothing to the sums.
                if (state == null) continue;
                double mr = state.getPrincipalPart();
                double pr = state.getInterestPart();
                double bal = state.getBalloonAmount();
                double ros = state.getInterestRate();
                // Principal, interest and lump-sum amounts add up across the group; principal
                // parts of 800, 810 and 820 give 2430 for the grouped row.
                mrAmount += mr;
                prepymntAmount += pr;
                balanceAmount += bal;
                if (ros < minRate || minRate == 0) minRate = ros;
                if (ros > maxRate || maxRate == 0) maxRate = ros;
                // The month holds the 0-11 calendar month set by the calculator. Month
                // 11 closes a calendar year, and the last row closes a partial year. The grouped
                // row reuses the closing month's state, so any field that is not summed keeps that
                // month's value.
                if (state.getMonth() == 11 || (index == sourceItems.size() - 1)) {
                    // If the rates in a year are 8, 8.5 and 8.5, this leaves minRate 8 and maxRate
                    // 8.5, which bindRow shows as "8 - 8.5".
                    state.setExtraPayment(prepymntAmount);
                    state.setAdjustedEmi(mrAmount);
                    state.setInterestSaved(minRate);
                    state.setEffectiveRate(maxRate);
                    state.setBalloonAmount(balanceAmount);
                    displayItems.add(state);
                    // Reset so that the next row starts a new group.
                    mrAmount = 0;
                    prepymntAmount = 0;
                    balanceAmount = 0;
                    minRate = 0;
                    maxRate = 0;
                }
            }
        } else if (mode == 2) {
            // The summing is the same as in mode 1, but a group closes at month 2, March, so each
            // group runs from April to March, and the first group covers whatever months come
            // before the first March.
            this.displayItems = new ArrayList<>();
            double mrAmount = 0;
            double prepymntAmount = 0;
            double balanceAmount = 0;
            double minRate = 0;
            double maxRate = 0;
            for (int index = 0; index < sourceItems.size(); index++) {
                LoanCalculationState state = this.sourceItems.get(index);
                if (state != null) state = new LoanCalculationState(state);
                if (state == null) continue;
                double mr = state.getPrincipalPart();
                double pr = state.getInterestPart();
                double bal = state.getBalloonAmount();
                double ros = state.getInterestRate();
                mrAmount += mr;
                prepymntAmount += pr;
                balanceAmount += bal;
                if (ros < minRate || minRate == 0) minRate = ros;
                if (ros > maxRate || maxRate == 0) maxRate = ros;
                if (state.getMonth() == 2 || (index == sourceItems.size() - 1)) {
                    // At March of 2025 the label is "2024 -
                    // 2025". A last partial row after March, e.g. June 2025, gives "2025 - 2026",
                    // and one before March gives "2024 - 2025".
                    String text = state.getMonth() == 2 ? (state.getYear() - 1) + " - " + state.getYear() :
                            (state.getMonth() > 2 ? (state.getYear()) + " - " + (state.getYear() + 1)
                                    : (state.getYear() - 1) + " - " + (state.getYear()));
                    // The fiscal-year text goes into schemeName, which bindRow shows as the label
                    // in mode 2.
                    state.setSchemeName(text);
                    state.setExtraPayment(prepymntAmount);
                    state.setAdjustedEmi(mrAmount);
                    state.setInterestSaved(minRate);
                    state.setEffectiveRate(maxRate);
                    state.setBalloonAmount(balanceAmount);
                    displayItems.add(state);
                    mrAmount = 0;
                    prepymntAmount = 0;
                    balanceAmount = 0;
                    minRate = 0;
                    maxRate = 0;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null.
        return displayItems != null ? displayItems.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return this.createRowHolder(parent, i);
    }

    public ProRowHolder createRowHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reschedule_payment_pro_row, parent, false);
        return new ProRowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder ww, int i) {
        this.bindRow((ProRowHolder) ww, i);
    }

    public void bindRow(ProRowHolder holder, int position) {
        LoanCalculationState state = displayItems.get(position);
        //grouped rows
        if (mode == 1 || mode == 2) {
            // Mode 1 labels the group with the closing state's year, and mode 2 with the text
            // built in groupItems.
            holder.modeLabel.setText(mode == 1 ? String.valueOf(state.getYear()) : state.getSchemeName());
            double minRate = state.getInterestSaved();
            double maxRate = state.getEffectiveRate();
            holder.column2.setText(numberFormat.format(state.getAdjustedEmi()));
            holder.column3.setText(numberFormat.format(state.getExtraPayment()));
            holder.column4.setText(numberFormat.format(state.getBalloonAmount()));
            // When the two bounds match, the closing state's own rate is shown as a single number
            // instead of a range.
            if (minRate != maxRate) {
                holder.column5.setText(numberFormat.format(minRate) + " - " + numberFormat.format(maxRate));
            } else {
                holder.column5.setText(numberFormat.format(state.getInterestRate()));
            }
            // Fees, saver balance and closing balance are not summed, so grouped rows show the
            // closing month's values, such as the balance at the end of the year.
            holder.column6.setText(numberFormat.format(state.getFeesCharges()));
            holder.column7.setText(numberFormat.format(state.getInterestSaverBalance()));
            holder.column8.setText(numberFormat.format(state.getClosingBalance()));
        } else if (mode == 0) {
            holder.modeLabel.setText(state.getMonthLabel());
            holder.column2.setText(numberFormat.format(state.getPrincipalPart()));
            holder.column3.setText(numberFormat.format(state.getInterestPart()));
            holder.column4.setText(numberFormat.format(state.getBalloonAmount()));
            holder.column5.setText(numberFormat.format(state.getInterestRate()));
            holder.column6.setText(numberFormat.format(state.getFeesCharges()));
            holder.column7.setText(numberFormat.format(state.getInterestSaverBalance()));
            holder.column8.setText(numberFormat.format(state.getClosingBalance()));
        }
        //mark the last month of each year in the month-wise view
        if (state.getMonth() == 11 && mode == 0) {
            holder.endOfYearText.setVisibility(View.VISIBLE);
        } else {
            holder.endOfYearText.setVisibility(View.GONE);
        }
    }

    static class ProRowHolder extends RecyclerView.ViewHolder {

        TextView modeLabel;
        TextView column2;
        TextView column3;
        TextView column4;
        TextView column5;
        TextView column6;
        TextView column7;
        TextView column8;
        TextView endOfYearText;

        ProRowHolder(View view) {
            super(view);
            this.modeLabel = view.findViewById(R.id.val_1);
            this.column2 = view.findViewById(R.id.val_2);
            this.column3 = view.findViewById(R.id.val_3);
            this.column4 = view.findViewById(R.id.val_4);
            this.column5 = view.findViewById(R.id.val_5);
            this.column6 = view.findViewById(R.id.val_6);
            this.column7 = view.findViewById(R.id.val_7);
            this.column8 = view.findViewById(R.id.val_8);
            this.endOfYearText = view.findViewById(R.id.endOfYear);
        }
    }

    /**
     * Grouping takes effect only here, since the constructor alone shows the monthly rows; passing
     * the current mode again rebuilds the list from sourceItems.
     */
    public void setMode(int mode) {
        this.mode = mode;
        this.groupItems();
    }
}
