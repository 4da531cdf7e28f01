/*
 * Lists the schedule rows of the host's calculation, with a spinner that picks the adapter's
 * grouping mode and a button that exports the rows. onCreateView inflates the layout once and sets
 * initialized. onActivityCreated then runs initViews, setListeners and setupSpinner in that order
 * and clears the flag. The host, cast to SimpleCompoundInterestCalculatorActivity, supplies the
 * calculation at setup and the invested, maturity and interest texts at share time. showResult is
 * public, and each non-null call replaces the adapter.
 */
package com.finance.emi.calculate.modules.simple_compound_module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.finance.emi.calculate.financial.calculator.model.LoanEntry;
import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.financial.calculator.ui.reschedule.RescheduleAdapter;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;

import dagger.android.support.DaggerFragment;

public class SimpleCompoundStatsFragment extends DaggerFragment implements View.OnClickListener {
    private View rootView;
    private boolean initialized;
    private Spinner statsSpinner;
    private Button shareButton;
    private RecyclerView breakupList;
    private RescheduleAdapter breakupAdapter;
    private ArrayList<LoanEntry> breakupItems;
    private Context context;
    private NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Maps spinner position to adapter mode: 0 to 0, 1 to 1 and 2 to 2, and any other position
     * stays 0. The spinner has three entries, so only 0 to 2 occur. The refresh is skipped while
     * no adapter has been built yet.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            int mode = 0;
            if (position != 0) {
                if (position == 1) {
                    mode = 1;
                } else if (position == 2) {
                    mode = 2;
                }
            }
            if (breakupAdapter != null) {
                breakupAdapter.setMode(mode);
                breakupAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Must follow initViews, where shareButton is looked up.
     */
    private void setListeners() {
        this.shareButton.setOnClickListener(this);
    }

    /**
     * shareButton and breakupList are found before showResult runs, because it sets their
     * visibility.
     */
    private void initViews() {
        this.shareButton = (Button) rootView.findViewById(R.id.shareStats);
        ((SimpleCompoundInterestCalculatorActivity)getActivity()).trackScreen("stats_simple_compound_screen");
        // The first result comes from the host at setup; later results can be pushed in through
        // showResult.
        LoanSchedule calculation = ((SimpleCompoundInterestCalculatorActivity)getActivity()).getCalculation();
        this.breakupList = (RecyclerView) this.rootView.findViewById(R.id.interestBreakupList);
        this.breakupList.setHasFixedSize(true);
        this.breakupList.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        // The spinner is created only later, in setupSpinner, so on this first call showResult
        // skips the selection reset.
        showResult(calculation);
    }

    /**
     * The entry order matches the modes in itemSelectedListener: monthly is position 0, yearly is
     * 1 and financial yearly is 2.
     */
    private void setupSpinner() {
        this.statsSpinner = (Spinner) this.rootView.findViewById(R.id.statsSpinner);
        ArrayList arrayList = new ArrayList();
        arrayList.add(getString(R.string.monthly_type_1));
        arrayList.add(getString(R.string.yearly_type_1));
        arrayList.add(getString(R.string.financial_yearly_type_1));
        this.statsSpinner.setAdapter(new ArrayAdapter(this.getActivity(), R.layout.simple_list_item_1, arrayList));
        this.statsSpinner.setOnItemSelectedListener(this.itemSelectedListener);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_simple_compound_stats, null);
            initialized = true;
        }
        return rootView;
    }

    /**
     * Moves the spinner back to its first entry when the spinner exists. A non-null calculation
     * gets a new RescheduleAdapter over its entries; a null one hides the list and the share
     * button. In the null case breakupItems and breakupAdapter keep their earlier values, or stay
     * null if none was ever shown.
     */
    public void showResult(LoanSchedule calculation) {
        if (statsSpinner != null) {
            statsSpinner.setSelection(0);
        }
        if (calculation != null) {
            breakupList.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            breakupItems = calculation.getEntries();
            breakupAdapter = new RescheduleAdapter(breakupItems);
            breakupList.setAdapter(breakupAdapter);
        } else {
            breakupList.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
    }

    public void showShareDialog() {
        // Passes the breakupItems from the last non-null result, plus the three result texts
        // read from the host at share time.
        new EmiUtils().exportInvestmentChart(getActivity(), R.string.simple_compound_calculator, breakupItems, 3724,  ((SimpleCompoundInterestCalculatorActivity) getActivity()).getInvestedAmount(), ((SimpleCompoundInterestCalculatorActivity) getActivity()).getMaturityValue(), ((SimpleCompoundInterestCalculatorActivity) getActivity()).getTotalInterest());
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.context = this.getActivity();
        this.numberFormat.setMaximumFractionDigits(1);
        // True only right after a fresh inflation, so views are wired once per inflated layout.
        if (this.initialized) {
            this.initViews();
            this.setListeners();
            this.setupSpinner();
            this.initialized = false;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the share button is registered with this listener, in setListeners.
        if (view.getId() == R.id.shareStats) {
            showShareDialog();
        }
    }
}
