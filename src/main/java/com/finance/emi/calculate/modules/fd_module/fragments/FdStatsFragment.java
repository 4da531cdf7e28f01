/*
 * Shows the period-by-period breakup of a fixed deposit schedule in a list. A spinner switches the
 * list between three grouping modes, and a button exports the breakup. The layout is inflated once
 * in onCreateView. onActivityCreated then runs the one-time setup: initViews reads the schedule
 * from the host activity and fills the list through showStats, bindClickListeners wires the share
 * button, and setupSpinner attaches the mode choices. The host activity may call showStats again
 * later to replace the list, and each spinner selection pushes its mode into the current adapter.
 */
package com.finance.emi.calculate.modules.fd_module.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.finance.emi.calculate.financial.calculator.model.LoanEntry;
import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.financial.calculator.ui.reschedule.RescheduleAdapter;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;

import dagger.android.support.DaggerFragment;

public class FdStatsFragment extends DaggerFragment implements View.OnClickListener {

    private Context context;
    private View rootView;
    private boolean needsSetup;
    private android.widget.Button shareButton;
    private RecyclerView statsList;
    private Spinner statsSpinner;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private RescheduleAdapter breakupAdapter;
    /**
     * Holds the entries last shown by showStats. A null schedule leaves this field and
     * breakupAdapter holding their previous values.
     */
    private ArrayList<LoanEntry> breakupItems;

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Spinner positions follow the label order built in setupSpinner: 0 monthly, 1 yearly,
            // 2 financial-yearly. Any other position falls back to mode 0.
            int type = 0;
            if (position == 0) {
                type = 0;
            } else if (position == 1) {
                type = 1;
            } else if (position == 2) {
                type = 2;
            }
            // The adapter exists only after showStats has received a non-null schedule, so a
            // selection made before that changes nothing.
            if (breakupAdapter != null) {
                breakupAdapter.setMode(type);
                breakupAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Casting getActivity() to FixedDepositCalculatorActivity throws ClassCastException if it returns
     * anything else.
     */
    private void initViews() {
        ((FixedDepositCalculatorActivity) getActivity()).trackScreen("stats_fixed_deposit_screen");
        shareButton = rootView.findViewById(R.id.shareFDStats);

        LoanSchedule schedule = ((FixedDepositCalculatorActivity) getActivity()).getCalculatorModel();
        statsList = rootView.findViewById(R.id.fdInterestBreakupList);
        statsList.setHasFixedSize(true);
        statsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        showStats(schedule);
    }

    private void setupSpinner() {
        statsSpinner = rootView.findViewById(R.id.statsSpinner);
        ArrayList<String> viewModes = new ArrayList<>();
        viewModes.add(getString(R.string.monthly_type_1));
        viewModes.add(getString(R.string.yearly_type_1));
        viewModes.add(getString(R.string.financial_yearly_type_1));

        // The adapter keeps this three-item order, and onItemSelected relies on that order to map
        // a position to a breakup mode.
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item_1, viewModes);
        statsSpinner.setAdapter(modeAdapter);
        statsSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

    private void bindClickListeners() {
        shareButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // The inflated view is kept and returned on every later call. needsSetup is raised
            // only here, so the one-time setup in onActivityCreated() runs once per inflation.
            rootView = inflater.inflate(R.layout.fragment_fd_stats, null);
            needsSetup = true;
        }
        return rootView;
    }

    public void showStats(LoanSchedule schedule) {
        // Moves the spinner back to its first mode before the list is rebuilt. On the first call
        // from initViews the spinner has not been found yet, because setupSpinner runs later.
        if (statsSpinner != null) {
            statsSpinner.setSelection(0);
        }
        if (schedule != null) {
            // statsList and shareButton are used without null checks, so callers must wait until
            // initViews has run. A non-null schedule gets a new adapter over its entries, while a
            // null one hides both the list and the share button.
            statsList.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            breakupItems = schedule.getEntries();
            breakupAdapter = new RescheduleAdapter(breakupItems);
            statsList.setAdapter(breakupAdapter);
        } else {
            statsList.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
    }

    public void shareStats() {
        EmiUtils emiUtils = new EmiUtils();
        // The share button is visible only after a non-null schedule, and its listener is bound
        // only after the first showStats call, so a click always finds breakupItems set. The
        // invested, maturity and interest totals are read from the host activity.
        emiUtils.exportInvestmentChart(getActivity(), R.string.fixed_deposit, breakupItems, 3721,
                ((FixedDepositCalculatorActivity) getActivity()).getInvestedAmount(),
                ((FixedDepositCalculatorActivity) getActivity()).getMaturityAmount(),
                ((FixedDepositCalculatorActivity) getActivity()).getTotalInterest());
    }

    // Sets up the views once, the first time the inflated layout is attached
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        numberFormat.setMaximumFractionDigits(1);
        if (needsSetup) {
            initViews();
            // Must follow initViews, which assigns the shareButton this method uses.
            bindClickListeners();
            setupSpinner();
            needsSetup = false;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the share button is handled; any other view reaching this listener is ignored.
            case R.id.shareFDStats: {
                shareStats();
                break;
            }
        }
    }
}
