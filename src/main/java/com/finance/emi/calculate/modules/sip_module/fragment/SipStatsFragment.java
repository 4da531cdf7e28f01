/*
 * Shows the period-by-period breakup of the host activity's calculation result in a list. A
 * spinner switches among monthly, yearly and financial-yearly views, and a button shares the
 * breakup as an investment chart. The layout is inflated once and cached. Only after a fresh
 * inflation does onActivityCreated find the views, load the schedule from SIPCalculatorActivity,
 * bind the share button and build the spinner. showStats can be called again with a new schedule
 * to replace the list.
 */
package com.finance.emi.calculate.modules.sip_module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity;
import com.finance.emi.calculate.financial.calculator.model.LoanEntry;
import com.finance.emi.calculate.financial.calculator.model.LoanSchedule;
import com.finance.emi.calculate.financial.calculator.ui.reschedule.RescheduleAdapter;
import com.finance.emi.calculate.modules.emi_module.calculation.EmiUtils;
import com.finance.emi.calculate.paid.R;

import dagger.android.support.DaggerFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SipStatsFragment extends DaggerFragment implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {
    private Spinner spinner;
    private RescheduleAdapter adapter;
    /**
     * Entries of the last non-null schedule shown; share sends these.
     */
    private ArrayList<LoanEntry> breakupItems;
    private RecyclerView interestList;
    private Button shareButton;
    private Context context;
    private View rootView;
    /**
     * Set by the host before onActivityCreated and used only to choose the tracked screen name: 1
     * advance SIP, 2 SIP, 3 lumpsum, 4 SWP, 5 ELSS.
     */
    private int statsType;

    private NumberFormat numberFormat = NumberFormat.getInstance();
    private boolean initialized;

    private void bindClickListener() {
        shareButton.setOnClickListener(this);
    }

    /**
     * Finds the share button before calling showStats, because showStats toggles the button's
     * visibility.
     */
    private void initViews() {
        shareButton = (Button) rootView.findViewById(
                R.id.shareSIPStats);

        if (statsType == 1) {
            ((SIPCalculatorActivity) getActivity()).trackScreen("stats_advance_sip_screen");
        } else if (statsType == 2) {
            ((SIPCalculatorActivity) getActivity()).trackScreen("stats_sip_screen");
        } else if (statsType == 3) {
            ((SIPCalculatorActivity) getActivity()).trackScreen("stats_lumpsum_sip_screen");
        } else if (statsType == 4) {
            ((SIPCalculatorActivity) getActivity()).trackScreen("stats_swp_sip_screen");
        } else if (statsType == 5) {
            ((SIPCalculatorActivity) getActivity()).trackScreen("stats_elss_sip_screen");
        }
        // May be null when nothing has been calculated yet; showStats then hides the list and the
        // share button.
        LoanSchedule schedule = ((SIPCalculatorActivity) getActivity()).getCalculationResult();
        interestList = (RecyclerView) rootView.findViewById(R.id.sipInterestBreakupList);
        interestList.setHasFixedSize(true);
        interestList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        showStats(schedule);
    }

    /**
     * Spinner positions 0, 1 and 2 hold the monthly, yearly and financial-yearly labels, in the
     * same order as the modes the listener passes to the adapter.
     */
    private void initSpinner() {
        spinner = (Spinner) rootView.findViewById(
                R.id.statsSpinner);
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.monthly_type_1));
        items.add(getString(R.string.yearly_type_1));
        items.add(getString(R.string.financial_yearly_type_1));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.simple_list_item_1, items);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(spinnerListener);
    }

    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Spinner position selects the breakup mode: monthly, yearly or financial-yearly
            int mode = 0;
            // Positions map one to one onto modes; any position above 2 leaves mode at 0.
            if (position == 0) {
                mode = 0;
            } else if (position == 1) {
                mode = 1;
            } else if (position == 2) {
                mode = 2;
            }
            // The adapter exists only after a non-null schedule has been shown, so a selection
            // before that changes nothing.
            if (adapter != null) {
                adapter.setMode(mode);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sip_stats, null);
            initialized = true;
        }
        return rootView;
    }


    /**
     * Puts the spinner back on the monthly entry before a new adapter replaces the old one. During
     * the first call from initViews the spinner does not exist yet, so the null check skips this
     * step.
     */
    public void showStats(LoanSchedule schedule) {
        if (spinner != null) {
            spinner.setSelection(0);
        }
        if (schedule != null) {
            shareButton.setVisibility(View.VISIBLE);
            interestList.setVisibility(View.VISIBLE);
            breakupItems = schedule.getEntries();
            adapter = new RescheduleAdapter(breakupItems);
            interestList.setAdapter(adapter);
        } else {
            shareButton.setVisibility(View.GONE);
            interestList.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Exports the current breakup together with the invested, maturity and interest totals read
     * from the host activity.
     */
    public void share() {
        new EmiUtils().exportInvestmentChart(getActivity(), R.string.sip,
                breakupItems, 3724, ((SIPCalculatorActivity) getActivity()).getInvestedValue(),
                ((SIPCalculatorActivity) getActivity()).getMaturityValue(),
                ((SIPCalculatorActivity) getActivity()).getTotalInterestValue());

    }

    public void setStatsType(int statsType) {
        this.statsType = statsType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        numberFormat.setMaximumFractionDigits(1);

        // initViews runs first because it finds the share button that bindClickListener uses. The
        // flag is then cleared so the cached view is not set up twice.
        if (initialized) {
            initViews();
            bindClickListener();
            initSpinner();
            initialized = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the share button is handled.
        switch (v.getId()) {
            case R.id.shareSIPStats:
                share();
                break;
        }
    }

}
