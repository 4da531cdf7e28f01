/*
 * Shows recurring deposit information topics from infoProvider.getRdInfoItems() in a two-column
 * grid and opens DetailInfoActivity for the tapped topic. onCreateView inflates the layout once;
 * onActivityCreated then runs loadInfo, which fetches the items and finds the RecyclerView,
 * followed by setupRecycler, which needs both. The adapter reports taps back through onRowClick,
 * which matches the row's string resource id to an HTML page path and logs the choice with the
 * host, a RecurringDepositCalculatorActivity.
 */
package com.finance.emi.calculate.modules.rd_module.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.DaggerFragment;

import com.finance.emi.calculate.financial.calculator.DetailInfoActivity;
import com.finance.emi.calculate.financial.calculator.model.IntRange;
import com.finance.emi.calculate.financial.calculator.menu.MenuSource;
import com.finance.emi.calculate.financial.calculator.ui.CalculatorAdapter;
import com.finance.emi.calculate.financial.calculator.ui.InfoWidgetAdapter;
import com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.util.ArrayList;

public class RecurringDepositInfoFragment extends DaggerFragment implements View.OnClickListener,
        CalculatorAdapter.OnRowClickListener {

    private FragmentActivity activity;
    private boolean needsInit;

    private View rootView;

    /**
     * Filled by loadInfo and handed to the adapter; onRowClick indexes it with the adapter
     * position, so both work on the same list.
     */
    private ArrayList<IntRange> infoItems;

    /**
     * Set through RecurringDepositInfoFragmentInjector; loadInfo needs it to be non-null.
     */
    MenuSource infoProvider;

    RecyclerView infoList;

    public RecurringDepositInfoFragment() {

    }

    /**
     * Number of grid columns in the info list.
     */
    int spanCount = 2;

    /**
     * Needs loadInfo first, as it uses infoList and infoItems. Nested scrolling is turned off so
     * the list moves with its scrolling parent instead of on its own.
     */
    private void setupRecycler() {
        infoList.setLayoutManager(new GridLayoutManager(activity, spanCount));
        InfoWidgetAdapter infoWidgetAdapter = new InfoWidgetAdapter(activity,infoItems);
        infoWidgetAdapter.setOnItemClickListener(this);
        infoList.setAdapter(infoWidgetAdapter);
        infoList.setNestedScrollingEnabled(false);
    }

    private void loadInfo() {
        ((RecurringDepositCalculatorActivity)getActivity()).trackScreen("info_recurring_deposit_screen");

        infoItems = infoProvider.getRdInfoItems();

        infoList = (RecyclerView) rootView.findViewById(R.id.infoRecyclerView);
    }

    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_info, null);
            needsInit = true;
        }
        return rootView;
    }

    @Override
    public void onRowClick(View view, int position) {
        IntRange info = infoItems.get(position);

        Intent i = new Intent(getActivity(), DetailInfoActivity.class);

        // A null item, or a row whose resource id matches none of the six topics, still opens
        // DetailInfoActivity, only without a file_name extra.
        if(info != null) {
            if(info.getSecond() == R.string.info) {
                i.putExtra("file_name", "/rd/about_rd.html");
                ((RecurringDepositCalculatorActivity)getActivity()).trackContentSelect("about_rd_click");

            } else if(info.getSecond() == R.string.advantages) {
                i.putExtra("file_name", "/rd/advantages_rd.html");
                ((RecurringDepositCalculatorActivity)getActivity()).trackContentSelect("advantage_rd_click");

            } else if(info.getSecond() == R.string.disadvantages) {
                i.putExtra("file_name", "/rd/disadvantages_rd.html");
                ((RecurringDepositCalculatorActivity)getActivity()).trackContentSelect("disadvantage_rd_click");

            } else if(info.getSecond() == R.string.eligibilty) {
                i.putExtra("file_name", "/rd/eligibility_rd.html");
                ((RecurringDepositCalculatorActivity)getActivity()).trackContentSelect("eligibility_rd_click");

            } else if(info.getSecond() == R.string.tax_deduction) {
                i.putExtra("file_name", "/rd/tax_deduction_rd.html");
                ((RecurringDepositCalculatorActivity)getActivity()).trackContentSelect("tax_deduction_rd_click");

            } else if(info.getSecond() == R.string.nominations) {
                i.putExtra("file_name", "/rd/nominations_rd.html");
                ((RecurringDepositCalculatorActivity)getActivity()).trackContentSelect("nomination_rd_click");
            }
        }

        // The header extra is set for every row, matched or not.
        i.putExtra("header", getActivity().getString(R.string.recurring_deposit));

        startActivity(i);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (FragmentActivity) getActivity();

        // Runs once per inflated view, so a reused rootView keeps its existing adapter.
        if (needsInit) {
            loadInfo();
            setupRecycler();
            needsInit = false;
        }
    }

    /**
     * Empty; row taps are handled by onRowClick.
     */
    @Override
    public void onClick(View view) {

    }
}
