/*
 * Shows a PPF result as a period-by-period list of schedule entries that can be shared as an
 * exported chart. The view is inflated once and kept, and the view wiring runs once on the first
 * onActivityCreated after that inflation. showResult swaps in a new adapter for each schedule, or
 * hides the list and share button when there is none. The period spinner switches the adapter's
 * mode in place. Sharing reads the invested, maturity and interest amounts from the hosting
 * PPFCalculatorActivity.
 */
package com.finance.emi.calculate.modules.ppf_module.fragments;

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
import com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class PpfStatsFragment extends dagger.android.support.DaggerFragment implements View.OnClickListener {

    /**
     * Kept after the first inflation and returned again on later onCreateView calls, so the views
     * and adapter wired to it stay in place.
     */
    private View rootView;

    private RescheduleAdapter breakupAdapter;
    private Context context;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * The entries of the last shown schedule; shareStats exports these, and they stay null until a
     * non-null schedule arrives.
     */
    private ArrayList<LoanEntry> breakupItems;

    private Spinner periodSpinner;
    private RecyclerView interestList;
    private Button shareButton;

    /**
     * True only just after the first inflation, so onActivityCreated wires the views and spinner
     * once and not again on later callbacks.
     */
    private boolean needsSetup;

    /**
     * Turns the spinner position into an adapter mode: 0, 1 and 2 pass through unchanged and any
     * other position falls back to 0. The chosen mode is kept in selectedIndex between callbacks.
     */
    private AdapterView.OnItemSelectedListener periodSelectedListener = new AdapterView.OnItemSelectedListener() {
        int selectedIndex;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            switch (position) {
                case 0:
                default:
                    selectedIndex = 0;
                    break;
                case 1:
                    selectedIndex = 1;
                    break;
                case 2:
                    selectedIndex = 2;
                    break;
            }

            // The adapter exists only after showResult has received a schedule; before that a
            // selection only updates selectedIndex.
            if (breakupAdapter != null) {
                breakupAdapter.setMode(selectedIndex);
                // The adapter is not replaced, so it must be told to redraw its rows in the new
                // mode.
                breakupAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private void setupViews() {
        ((PPFCalculatorActivity) getActivity()).trackScreen("stats_ppf_screen");

        interestList = (RecyclerView) rootView.findViewById(R.id.ppfInterestBreakupList);
        shareButton = (Button) rootView.findViewById(R.id.sharePPFStats);
        shareButton.setOnClickListener(this);

        interestList.setHasFixedSize(true);
        interestList.setLayoutManager(new LinearLayoutManager(getActivity(),
                                                               LinearLayoutManager.VERTICAL, false));
        // Starts with the list and share button hidden. periodSpinner is still null here because
        // setupSpinner runs afterwards, so no selection reset happens on this call.
        showResult(null);
    }

    private void setupSpinner() {

        periodSpinner = (Spinner) rootView.findViewById(R.id.statsSpinner);

        // The order of these labels fixes spinner positions 0, 1 and 2, which the listener maps
        // directly to adapter modes.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.monthly_type_1));
        arrayList.add(getString(R.string.yearly_type_1));
        arrayList.add(getString(R.string.financial_yearly_type_1));

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item_1,
                                                                      arrayList);

        periodSpinner.setAdapter(arrayAdapter);
        periodSpinner.setOnItemSelectedListener(periodSelectedListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        if (rootView == null) {
            // Inflated without a parent and returned as is; the container is not used.
            rootView = inflater.inflate(R.layout.fragment_ppf_stats,
                                        null);
            needsSetup = true;
        }

        return rootView;
    }

    public void showResult(LoanSchedule loanSchedule) {
        // Each new result goes back to the first period option.
        if (periodSpinner != null)
            periodSpinner.setSelection(0);
        if (loanSchedule != null) {
            interestList.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            breakupItems = loanSchedule.getEntries();
            // A fresh adapter is built for every schedule, so any mode set on the old adapter does
            // not carry over.
            breakupAdapter = new RescheduleAdapter(breakupItems);
            interestList.setAdapter(breakupAdapter);

        } else {
            interestList.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
    }

    public void shareStats() {
        EmiUtils emiUtils = new EmiUtils();
        // The host activity is cast to PPFCalculatorActivity, so this fragment only works inside
        // that activity; 3723 is passed through unchanged.
        emiUtils.exportInvestmentChart(getActivity(), R.string.ppf,
                                       breakupItems, 3723, ((PPFCalculatorActivity) getActivity()).getInvestedAmount(),
                                       ((PPFCalculatorActivity) getActivity()).getMaturityAmount(),
                                       ((PPFCalculatorActivity) getActivity()).getTotalInterest());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        // Runs on every onActivityCreated, unlike the view setup below.
        numberFormat.setMaximumFractionDigits(1);
        if (needsSetup) {
            setupViews();
            setupSpinner();
            needsSetup = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the share button is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.sharePPFStats:
                shareStats();
                break;
        }
    }
}
