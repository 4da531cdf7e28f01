/*
 * Shows a two-column grid of info items from the injected MenuSource and opens a detail screen
 * when a row is tapped. onCreateView inflates the layout only once and raises needsSetup.
 * onActivityCreated then reads the items, binds the grid adapter and clears the flag, so a
 * re-attached fragment keeps its views without rebinding. calculator must be set before
 * onActivityCreated runs. The host must be a SimpleCompoundInterestCalculatorActivity, because
 * both tracking calls cast to it.
 */
package com.finance.emi.calculate.modules.simple_compound_module.fragment;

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
import com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.util.ArrayList;

import dagger.android.support.DaggerFragment;

public class SimpleCompoundInfoFragment extends DaggerFragment implements View.OnClickListener, CalculatorAdapter.OnRowClickListener {

    /**
     * Package-private so SimpleCompoundInfoFragmentInjector can assign it; initViews reads
     * infoItems from it.
     */
    MenuSource calculator;
    RecyclerView recyclerView;
    private View rootView;
    private ArrayList<IntRange> infoItems;
    /**
     * True only between a fresh inflation and the following onActivityCreated, which does the
     * one-time binding.
     */
    private boolean needsSetup;
    private FragmentActivity activity;
    int spanCount = 2;

    @Override
    public void onClick(View view) {

    }

    /**
     * Must run after initViews, because it uses recyclerView and infoItems, and after activity has
     * been cached in onActivityCreated.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
        InfoWidgetAdapter adapter = new InfoWidgetAdapter(activity, infoItems);
        // The adapter reports taps back through onRowClick with the tapped position.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initViews() {
        ((SimpleCompoundInterestCalculatorActivity)getActivity()).trackScreen("info_simple_compound_screen");
        infoItems = calculator.getSingleInfoItems();
        recyclerView = (RecyclerView) this.rootView.findViewById(R.id.infoRecyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment is re-attached
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_info, null);
            needsSetup = true;
        }
        return rootView;
    }

    @Override
    public void onRowClick(View view, int position) {
        // position indexes infoItems, the same list handed to the adapter, so the two stay in
        // step.
        IntRange item = infoItems.get(position);
        Intent intent = new Intent(getActivity(), DetailInfoActivity.class);
        if (item != null) {
            // Rows are told apart by the string resource id in their second value; only the info
            // row gets the HTML file name and header extras.
            if (item.getSecond() == R.string.info) {
                intent.putExtra("file_name", "/simple_compound/simple_compound.html");
                intent.putExtra("header", getActivity().getString(R.string.simple_compound_calculator));
                ((SimpleCompoundInterestCalculatorActivity)getActivity()).trackContentSelect("about_simple_comppound_click");
            }
        }
        // Runs for every tapped row; a row that does not match the info id opens
        // DetailInfoActivity without extras.
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refreshed on every call and set before setup, because setupRecyclerView passes it to the
        // layout manager and the adapter.
        this.activity = (FragmentActivity) getActivity();
        if (this.needsSetup) {
            initViews();
            setupRecyclerView();
            this.needsSetup = false;
        }
    }


}
