/*
 * Shows the PPF information topics as a two-column grid and opens a detail screen for the tapped
 * topic. The view is inflated once and kept. On the first load only, onActivityCreated logs the
 * screen, reads the topics from the injected menu source, finds the list view and builds its
 * adapter. A row tap maps the topic's title id to an HTML page path and an analytics event. It
 * then starts the detail activity with that path and the PPF header. The host must be a
 * PPFCalculatorActivity, because each tracking call casts to it.
 */
package com.finance.emi.calculate.modules.ppf_module.fragments;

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
import com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity;
import com.finance.emi.calculate.paid.R;

import java.util.ArrayList;

public class InfoFragment extends dagger.android.support.DaggerFragment implements View.OnClickListener,CalculatorAdapter.OnRowClickListener {
    /**
     * Set through InfoFragmentMembers. It must be set before onActivityCreated first runs, because
     * the topics are read from it there.
     */
    MenuSource infoRepository;
    RecyclerView infoRecyclerView;
    private View rootView;
    private FragmentActivity hostActivity;
    int spanCount = 2;
    private ArrayList<IntRange> infoItems;
    private boolean firstLoad;

    /**
     * Needs loadInfoItems to have run first, because it uses both the list view and the topics
     * found there. The adapter reports taps back through onRowClick.
     */
    private void setupRecyclerView() {
        infoRecyclerView.setLayoutManager(new GridLayoutManager(hostActivity, spanCount));
        InfoWidgetAdapter adapter = new InfoWidgetAdapter(hostActivity, infoItems);
        adapter.setOnItemClickListener(this);
        infoRecyclerView.setAdapter(adapter);
        infoRecyclerView.setNestedScrollingEnabled(false);
    }

    private void loadInfoItems() {
        ((PPFCalculatorActivity) getActivity()).trackScreen("info_ppf_screen");
        infoItems = infoRepository.getPpfInfoItems();
        infoRecyclerView = (RecyclerView) rootView.findViewById(R.id.infoRecyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier pass is returned as it is and firstLoad stays false, so the
        // adapter is not rebuilt when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_info, null);
            firstLoad = true;
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRowClick(View view, int position) {
        // position indexes infoItems, which is the same list handed to the adapter, so it matches
        // the tapped cell.
        IntRange item = infoItems.get(position);
        Intent infoIntent = new Intent(getActivity(), DetailInfoActivity.class);
        // A null item, or a title id that matches none of the six topics, still starts the detail
        // screen, with only the header extra and no file name.
        if (item != null) {
            if (item.getSecond() == R.string.info) {
                infoIntent.putExtra("file_name", "/ppf/about_ppf.html");
                ((PPFCalculatorActivity) getActivity()).trackContentSelect("about_ppf_click");
            } else if (item.getSecond() == R.string.advantages) {
                infoIntent.putExtra("file_name", "/ppf/advantages_ppf.html");
                ((PPFCalculatorActivity) getActivity()).trackContentSelect("advantage_ppf_click");
            } else if (item.getSecond() == R.string.disadvantages) {
                infoIntent.putExtra("file_name", "/ppf/disadvantages_ppf.html");
                ((PPFCalculatorActivity) getActivity()).trackContentSelect("disadvantage_ppf_click");
            } else if (item.getSecond() == R.string.eligibilty) {
                infoIntent.putExtra("file_name", "/ppf/eligibility_ppf.html");
                ((PPFCalculatorActivity) getActivity()).trackContentSelect("eligibility_ppf_click");
            } else if (item.getSecond() == R.string.tax_deduction) {
                infoIntent.putExtra("file_name", "/ppf/tax_deduction_ppf.html");
                ((PPFCalculatorActivity) getActivity()).trackContentSelect("tax_deduction_ppf_click");
            } else if (item.getSecond() == R.string.nominations) {
                infoIntent.putExtra("file_name", "/ppf/nominations_ppf.html");
                ((PPFCalculatorActivity) getActivity()).trackContentSelect("nomination_ppf_click");
            }
        }
        infoIntent.putExtra("header", getActivity().getString(R.string.public_provident_fund));
        startActivity(infoIntent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hostActivity = (FragmentActivity) getActivity();
        // firstLoad is true only after a fresh inflate, so loading and setup run once per kept
        // view.
        if (firstLoad) {
            loadInfoItems();
            setupRecyclerView();
            firstLoad = false;
        }
    }
}
