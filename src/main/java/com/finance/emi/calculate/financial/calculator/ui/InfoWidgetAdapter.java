/*
 * Shows a list of IntRange items as rows, using each item's first value as an image resource and
 * its second as a string resource for the row text. Row clicks are forwarded with the adapter
 * position to a listener from setOnItemClickListener. Until that listener is set, clicks are
 * ignored.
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

public class InfoWidgetAdapter extends RecyclerView.Adapter{

    private final ArrayList<IntRange> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called, so onClick checks it before use.
     */
    private CalculatorAdapter.OnRowClickListener listener;

    public InfoWidgetAdapter(Context context,ArrayList<IntRange> items){
        this.inflater=LayoutInflater.from(context);
        this.context=context;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public InfoViewHolder createRowHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View viewRow=inflater.inflate(R.layout.info_fragment_widget_row,parent,false);
        InfoViewHolder viewHolder=new InfoViewHolder(viewRow);
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates InfoViewHolder instances.
        bindRow((InfoViewHolder) holder, position);
    }


    public  class InfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView infoText;
        ImageView image;
        ConstraintLayout rootLayout;
         InfoViewHolder(View view){
            super(view);
            infoText=view.findViewById(R.id.info_text);
            image=view.findViewById(R.id.image);
            rootLayout=view.findViewById(R.id.rootView);
             // The whole inflated row is the click target, not just the text or image.
             view.setOnClickListener(this);
        }

         @Override
         public void onClick(View view) {
             if(listener!=null)
                 listener.onRowClick(view,getAdapterPosition());
         }
     }

    public void setOnItemClickListener(CalculatorAdapter.OnRowClickListener listener){
        this.listener=listener;
    }


    public void bindRow(InfoViewHolder holder,int position){
        IntRange infoWidgetModel=items.get(position);
        holder.infoText.setText(this.context.getString(infoWidgetModel.getSecond()));
        holder.image.setImageResource(infoWidgetModel.getFirst());
        // Storing the model as the root layout's tag lets code holding only the view get back the
        // item shown in it.
        holder.rootLayout.setTag(infoWidgetModel);
    }

}
