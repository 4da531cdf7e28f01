/*
 * Shows a grid of calculator tiles from a list of IntRange pairs. The first value of each pair is
 * used as a drawable resource id and the second as a string resource id. onCreateViewHolder
 * inflates a row, and bindRow fills in its title and icon and stores the IntRange as the root
 * view's tag. A click on a row goes to the single OnRowClickListener, with the adapter position,
 * but only if one has been set.
 */
package com.finance.emi.calculate.financial.calculator.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.emi.calculate.financial.calculator.model.IntRange;
import com.finance.emi.calculate.paid.R;

import java.util.ArrayList;

public class CalculatorAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held as given, without a copy; the positions handed to onBindViewHolder index straight into
     * it.
     */
    private final ArrayList<IntRange> items;

    CalculatorAdapter(Context context, ArrayList<IntRange> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CalculatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_page_recycler_view_row, parent, false);
        return new CalculatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((CalculatorViewHolder) holder, position);
    }

    public void setRowClickListener(OnRowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public void bindRow(CalculatorViewHolder holder, int position) {
        IntRange holderRow = items.get(position);
        holder.titleView.setText(context.getString(holderRow.getSecond()));
        holder.iconView.setImageResource(holderRow.getFirst());
        // The tag holds the whole IntRange, so a click handler can tell which calculator the row
        // stands for without looking up the position.
        holder.rootView.setTag(holderRow);
    }

    /**
     * Null until setRowClickListener is called; until then the check in onClick drops clicks.
     */
    private OnRowClickListener rowClickListener;

    public interface OnRowClickListener {
        public void onRowClick(View view, int position);
    }

    public class CalculatorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView iconView;
        ConstraintLayout rootView;

        CalculatorViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.info_text);
            iconView = (ImageView) view.findViewById(R.id.image);
            rootView = (ConstraintLayout) view.findViewById(R.id.rootView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (rowClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed or a layout is pending; the listener receives that value unchanged.
                rowClickListener.onRowClick(view, getAdapterPosition());
            }
        }
    }

}
