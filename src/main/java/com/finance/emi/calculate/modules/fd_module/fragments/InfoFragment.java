/*
 * Shows a grid of fixed deposit info topics and opens a detail screen for the one tapped.
 * onCreateView inflates the layout only the first time and sets viewInflated. onActivityCreated
 * then, once per inflation, loads the topics from the injected infoRepository, finds the recycler
 * view and attaches a two-column InfoWidgetAdapter whose row clicks come back to onRowClick.
 * onRowClick maps the tapped topic's string id to an HTML file path and an analytics event, then
 * starts DetailInfoActivity with that path and the fixed deposit header.
 */
package com.finance.emi.calculate.modules.fd_module.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.finance.emi.calculate.financial.calculator.DetailInfoActivity;
import com.finance.emi.calculate.financial.calculator.menu.MenuSource;
import com.finance.emi.calculate.financial.calculator.model.IntRange;
import com.finance.emi.calculate.financial.calculator.ui.CalculatorAdapter;
import com.finance.emi.calculate.financial.calculator.ui.InfoWidgetAdapter;
import com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.util.ArrayList;

import dagger.android.support.DaggerFragment;

/**
 * Info fragment displaying the fixed deposit introductory info and help
 */
public class InfoFragment extends DaggerFragment implements View.OnClickListener, CalculatorAdapter.OnRowClickListener {
    /**
     * Recycler view displaying contents in a grid
     */
    RecyclerView recyclerView;

    /**
     * Root view for inflating all components
     */
    private View rootView;

    /**
     * Flag indicating if the view has been inflated
     */
    private boolean viewInflated;

    /**
     * Reference for host activity
     */
    private FragmentActivity hostActivity;

    /**
     * List of all info and help items to be displayed
     */
    private ArrayList<IntRange> infoItems;
    /**
     * Repository for getting all info topics
     */
    MenuSource infoRepository;

    /**
     * Span count for the recycler view
     */
    int spanCount = 2;

    /**
     * Creates an instance of the recycler view
     * and adapter for display
     */
    private void setupRecycler() {
        // spanCount of 2 gives two columns. The adapter gets the same infoItems list that
        // onRowClick indexes by position, so adapter positions and list indices line up.
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, spanCount));
        InfoWidgetAdapter recyclerAdapter = new InfoWidgetAdapter(hostActivity, infoItems);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        // Turning nested scrolling off stops the grid from sending its own nested scroll events to
        // a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Fetches all info items and references
     * for the views
     */
    private void loadInfo() {
        ((FixedDepositCalculatorActivity) getActivity()).trackScreen("info_fixed_deposit_screen");
        // Must run before setupRecycler, which reads both infoItems and recyclerView. The host
        // must be a FixedDepositCalculatorActivity, or the cast for trackScreen fails first.
        infoItems = infoRepository.getInfoItems();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.infoRecyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so a recreated view reuses the same tree. viewInflated is
        // set only on the first inflation, so setup in onActivityCreated runs once per inflation.
        if (rootView == null) {
            viewInflated = true;
            rootView = inflater.inflate(R.layout.fragment_info, null);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRowClick(View v, int position) {
        // position indexes infoItems directly, the same list the adapter was built from.
        IntRange row = infoItems.get(position);
        Intent intent = new Intent(getActivity(), DetailInfoActivity.class);
        // A null row, or a topic id that matches none of the branches, still starts
        // DetailInfoActivity, only without a file_name extra.
        if (row != null) {
            // getSecond() holds the topic's string resource id. Each branch sends a path under
            // /fd/ and logs a matching event name.
            if (row.getSecond() == R.string.info) {
                intent.putExtra("file_name", "/fd/about_fd.html");
                ((FixedDepositCalculatorActivity) getActivity()).trackContentSelect("about_fd_click");
            } else if (row.getSecond() == R.string.advantages) {
                intent.putExtra("file_name", "/fd/advantages_fd.html");
                ((FixedDepositCalculatorActivity) getActivity()).trackContentSelect("advantage_fd_click");
            } else if (row.getSecond() == R.string.disadvantages) {
                intent.putExtra("file_name", "/fd/disadvantages_fd.html");
                ((FixedDepositCalculatorActivity) getActivity()).trackContentSelect("disadvantage_fd_click");
            } else if (row.getSecond() == R.string.eligibilty) {
                intent.putExtra("file_name", "/fd/eligibility_fd.html");
                ((FixedDepositCalculatorActivity) getActivity()).trackContentSelect("eligibility_fd_click");
            } else if (row.getSecond() == R.string.tax_deduction) {
                intent.putExtra("file_name", "/fd/tax_deduction_fd.html");
                ((FixedDepositCalculatorActivity) getActivity()).trackContentSelect("tax_deduction_fd_click");
            } else if (row.getSecond() == R.string.nominations) {
                intent.putExtra("file_name", "/fd/nominations_fd.html");
                ((FixedDepositCalculatorActivity) getActivity()).trackContentSelect("nomination_fd_click");
            }
        }

        // The header is set for every row, whichever branch ran above.
        intent.putExtra("header", getActivity().getString(R.string.fixed_deposit));
        startActivity(intent);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hostActivity = (FragmentActivity) getActivity();
        // The flag stops setup from repeating when onActivityCreated runs again for the cached
        // view. It is cleared once loading and recycler setup are done.
        if (viewInflated) {
            loadInfo();
            setupRecycler();
            viewInflated = false;
        }
    }
}
