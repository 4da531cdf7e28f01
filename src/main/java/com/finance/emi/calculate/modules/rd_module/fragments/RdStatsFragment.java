/*
 * Shows a recurring deposit's breakup schedule in a list, with a spinner that switches the list
 * between monthly, yearly and financial-yearly views and a button that exports the schedule.
 * onCreateView inflates the layout once and sets viewsCreated; onActivityCreated then runs
 * initViews, initListeners and initSpinner only while that flag is set, and clears it. initViews
 * reads the schedule from the host RecurringDepositCalculatorActivity and hands it to showResults,
 * which either installs a new RescheduleAdapter or hides the list and share button. The spinner
 * listener changes the adapter's mode, and sharing passes the current entries and the activity's
 * totals to EmiUtils.
 */
package com.finance.emi.calculate.modules.rd_module.fragments;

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
import android.widget.EditText;
import android.widget.Spinner;

import com.finance.emi.calculate.financial.calculator.model.LoanEntry;
import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.financial.calculator.ui.reschedule.RescheduleAdapter;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class RdStatsFragment extends dagger.android.support.DaggerFragment implements View.OnClickListener {

    private View rootView;
    private Button shareButton;
    private RecyclerView breakupList;
    /**
     * Set only when a new root view is inflated and cleared after the first setup, so a reused
     * root view is not wired a second time.
     */
    private boolean viewsCreated;
    private Spinner statsSpinner;
    private Context context;
    private RescheduleAdapter breakupAdapter;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private EditText savingTermInput;
    /**
     * Entries of the last non-null schedule shown; showShareDialog exports exactly this list.
     */
    private ArrayList<LoanEntry> breakups;

    /**
     * Must run before initListeners and initSpinner, because it assigns shareButton and
     * breakupList, which those methods and showResults use. The result of getActivity() must be a
     * RecurringDepositCalculatorActivity, or the cast throws ClassCastException.
     */
    private void initViews() {
        savingTermInput = rootView.findViewById(R.id.saving_term);
        shareButton = rootView.findViewById(R.id.shareRDStats);
        LoanSchedule calculation = ((RecurringDepositCalculatorActivity)getActivity()).getCalculationResult();
        breakupList = (RecyclerView) rootView.findViewById(R.id.rdInterestBreakupList);
        breakupList.setHasFixedSize(true);
        breakupList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        showResults(calculation);
    }

    private void initSpinner() {
        statsSpinner = rootView.findViewById(R.id.statsSpinner);
        ArrayList<String> viewModes = new ArrayList();
        viewModes.add(getString(R.string.monthly_type_1));
        viewModes.add(getString(R.string.yearly_type_1));
        viewModes.add(getString(R.string.financial_yearly_type_1));
        ArrayAdapter<String> adapter = new ArrayAdapter(getActivity(),
                R.layout.simple_list_item_1, viewModes);
        statsSpinner.setAdapter(adapter);
        statsSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // 0 = monthly, 1 = yearly, 2 = financial yearly breakup
            int mode = 0;
            // Positions follow the order in which initSpinner adds the strings, so position 1
            // selects the yearly view; any other position leaves mode at 0.
            switch (position) {
                case 0:
                    mode = 0;
                    break;
                case 1:
                    mode = 1;
                    break;
                case 2:
                    mode = 2;
                    break;
            }
            // The adapter exists only after showResults has received a non-null schedule, so a
            // selection made before that changes nothing.
            if (breakupAdapter != null) {
                breakupAdapter.setMode(mode);
                breakupAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private void initListeners() {
        shareButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        // The inflated view is kept in a field and returned again when the fragment's view is
        // recreated, which is why setup is tied to viewsCreated.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_rd_stats, null);
            this.viewsCreated = true;
        }
        return this.rootView;

    }

    public void showResults(LoanSchedule calculation) {
        // On the first call, from initViews, the spinner is still null because initSpinner runs
        // afterwards; on later calls this resets the view to monthly.
        if (statsSpinner != null) {
            statsSpinner.setSelection(0);
        }
        if (calculation != null) {
            breakupList.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            breakups = calculation.getEntries();
            // A new adapter is built for each schedule, and the spinner listener works on
            // whichever adapter this field holds at that moment.
            breakupAdapter = new RescheduleAdapter(breakups);
            breakupList.setAdapter(breakupAdapter);
        } else {
            // With no schedule, both the list and the share button are hidden, so sharing cannot
            // start without entries.
            breakupList.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
    }

    public void showShareDialog() {
        EmiUtils emiUtils = new EmiUtils();
        // The invested, maturity and interest totals come from the host activity, which must be a
        // RecurringDepositCalculatorActivity for the casts to succeed.
        emiUtils.exportInvestmentChart(getActivity(), R.string.recurring_deposit, breakups, 3722, ((RecurringDepositCalculatorActivity)getActivity()).getInvestedAmount(), ((RecurringDepositCalculatorActivity)getActivity()).getMaturityAmount(), ((RecurringDepositCalculatorActivity)getActivity()).getTotalInterest());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Applies to the shared numberFormat; it is set once per activity creation, whether or not
        // setup runs below.
        numberFormat.setMaximumFractionDigits(1);
        // Runs the setup only once after each fresh inflation; initViews comes first because it
        // assigns shareButton, which initListeners uses.
        if (viewsCreated) {
            initViews();
            initListeners();
            initSpinner();
            viewsCreated = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the share button is dispatched; clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.shareRDStats:
                showShareDialog();
                break;
        }
    }
}
