/*
 * Feeds a loan-type spinner, pairing the label at each position with the icon and two-digit code
 * at the same index of two static arrays. Each row's tag carries that code, so selection handlers
 * read the code from the view; getItem returns null. ProfileListAdapter also uses the static
 * arrays to map a stored code back to its icon, so both arrays must keep the same length and
 * order.
 */
package com.finance.emi.calculate.modules.emi_module.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.emi.calculate.paid.R;

import java.util.List;

public class LoanTypeSpinnerAdapter extends BaseAdapter{

    /**
     * Index i here and index i of loanTypeCodes describe the same loan type. getView indexes both
     * arrays by position, so the label list must hold at most six entries.
     */
    public final static Integer[] loanTypeIcons = {
                                                    R.drawable.loan_type_home,
                                                    R.drawable.loan_type_car,
                                                    R.drawable.loan_type_gold,
                                                    R.drawable.loan_type_personal,
                                                    R.drawable.loan_type_educational,
                                                    R.drawable.loan_type_other,
                                                };

    public final static String[] loanTypeCodes = {"11","22","33","44","55","66"};

    /**
     * Taken from the array ("11" and "66"), so they follow any change to the codes.
     */
    public static final String firstLoanTypeCode = loanTypeCodes[0];
    public static final String lastLoanTypeCode = loanTypeCodes[5];


    private Context context;
    private List<String> loanTypes;

    public LoanTypeSpinnerAdapter(){}

    /**
     * The label list is kept as given and its size decides the row count.
     */
    public LoanTypeSpinnerAdapter(Context context, List<String> loanTypes) {
        this.context = context;
        this.loanTypes = loanTypes;
    }

    @Override
    public int getCount() {
        return loanTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.loan_type_spinner_row, null);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.loanTypeImg);
        imageView.setImageResource(loanTypeIcons[position]);

        TextView item = (TextView) view.findViewById(R.id.loanType);
        item.setText(loanTypes.get(position));

        // The code at this index, not the label, is what callers read back from the selected view.
        view.setTag(loanTypeCodes[position]);

        return view;
    }

}
