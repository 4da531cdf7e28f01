/*
 * Feeds a RecyclerView with ScheduleRow entries, one inflated row per entry, each showing a label
 * and three amounts. The constructor copies the given rows into the adapter's own list and sets up
 * one NumberFormat with at most one fraction digit, switching its currency to the Indian rupee
 * when the key-value database says so. setItems replaces the list contents, and bindRow formats
 * the entry at a position and alternates the row background.
 */
package com.finance.emi.calculate.modules.emi_module.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.emi_module.data.ScheduleRow;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.ui.EMIStatisticsActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Locale;

public class ReschedulePaymentAdapter extends RecyclerView.Adapter {

    private Context context;
    Calendar calendar = Calendar.getInstance();
    /**
     * Shared by every bound row, so the settings made in the constructor apply to all amounts;
     * format(1234.56) gives 1,234.6 in an English locale.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private ArrayList<ScheduleRow> items = new ArrayList<>();

    static class PaymentRowHolder extends RecyclerView.ViewHolder {
        AppCompatTextView dateText;
        AppCompatTextView interestText;
        AppCompatTextView capitalizedText;
        AppCompatTextView balanceText;
        View rootView;

        PaymentRowHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.modeDate);
            interestText = view.findViewById(R.id.interestAmount);
            capitalizedText = view.findViewById(R.id.interestCapitalized);
            balanceText = view.findViewById(R.id.balance);
            rootView = view.findViewById(R.id.rootView);
        }

    }
    public ReschedulePaymentAdapter(Context context, ArrayList<ScheduleRow> items, KeyValueDatabase database) {
        // The elements are added to this adapter's own list, so later adds or removes on the
        // caller's list do not reach the adapter.
        this.items.addAll(items);
        this.context = context;
        numberFormat.setMaximumFractionDigits(1);
        if(EmiUtils.isRupeeCurrency(database))
        numberFormat.setCurrency(Currency.getInstance(new Locale("en","IN")));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return this.createRowHolder(parent, i);
    }

    public PaymentRowHolder createRowHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.reshedule_payment_row, parent, false);
        return new PaymentRowHolder(rootView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder ww, int i) {
        this.bindRow((PaymentRowHolder) ww, i);
    }

    public void bindRow(PaymentRowHolder holder, int position) {
        ScheduleRow item = items.get(position);
        // The label depends on the hosting context: the statistics screen gets the serial number,
        // and any other context gets the year-month text.
        if(context instanceof EMIStatisticsActivity)
        holder.dateText.setText(String.valueOf(item.iSerial));
        else
            holder.dateText.setText(item.iYearMonth);
        // The three amount columns take principalPart, iInterest and balance, in that order, all
        // through the shared formatter.
        holder.interestText.setText(numberFormat.format(item.principalPart));
        holder.capitalizedText.setText(numberFormat.format(item.iInterest));
        holder.balanceText.setText(numberFormat.format(item.balance));
        View rootView = holder.rootView;
        int resId;
        // Odd positions get the stats background colour and even ones white, so positions 0, 1 and
        // 2 give white, tinted, white; the colour is set on every bind because recycled views keep
        // their previous one.
        if ((position % 2) != 0) {
            resId = R.color.stats_adapter_bg_color;
        } else {
            resId = android.R.color.white;
        }
        rootView.setBackgroundResource(resId);
    }

    public void setItems(Collection<? extends Object> items) {
        // Replaces the contents in place; callers pass ScheduleRow elements, since bindRow reads
        // each one as a ScheduleRow.
        this.items.clear();
        this.items.addAll((Collection<? extends ScheduleRow>) items);
    }
}
