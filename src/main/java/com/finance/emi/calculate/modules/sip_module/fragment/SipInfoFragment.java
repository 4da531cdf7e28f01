/*
 * Shows a two-column grid of topic rows for one of five investment calculators and, on a tap,
 * opens DetailInfoActivity with the HTML page and header for that topic. The host sets the
 * calculator kind with setInfoType before the activity is created. onCreateView inflates and
 * caches the layout; onActivityCreated then loads that kind's list from the injected MenuSource,
 * finds the RecyclerView and builds the adapter. onRowClick indexes that same list by position.
 * The host activity must be a SIPCalculatorActivity, because screen and click tracking cast to it.
 */
package com.finance.emi.calculate.modules.sip_module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.finance.emi.calculate.financial.calculator.DetailInfoActivity;
import com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity;
import com.finance.emi.calculate.financial.calculator.model.IntRange;
import com.finance.emi.calculate.financial.calculator.menu.MenuSource;
import com.finance.emi.calculate.financial.calculator.ui.CalculatorAdapter;
import com.finance.emi.calculate.financial.calculator.ui.InfoWidgetAdapter;
import com.finance.emi.calculate.paid.R;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;

public class SipInfoFragment extends DaggerFragment implements View.OnClickListener, CalculatorAdapter.OnRowClickListener {
    private FragmentActivity activity;
    private View rootView;
    /**
     * Looked up in loadItems, so it stays null until onActivityCreated has run once.
     */
    RecyclerView recyclerView;
    /**
     * Number of columns in the grid layout.
     */
    int spanCount = 2;
    /**
     * Only the list that matches infoType is filled; the other four stay null.
     */
    private ArrayList<IntRange> sipItems, advanceItems, swpItems, lumpsumItems, elssItems;
    /**
     * True only between the first inflation and the first onActivityCreated. This makes loading
     * and adapter setup happen once, even when the view is handed back again from the cached
     * rootView.
     */
    private boolean initialized;
    /**
     * Calculator kind, as the tracking names and header strings chosen for each value show: 1
     * advance SIP, 2 SIP, 3 lumpsum, 4 SWP, 5 ELSS.
     */
    private int infoType;

    /**
     * Injected by SipInfoFragmentProvider through SipInfoInjector; supplies the row lists for each
     * calculator kind.
     */
    MenuSource calculator;

    /**
     * Builds the grid adapter from the list that infoType chooses. It needs loadItems to have run
     * first, because loadItems filled that list and looked up recyclerView. Only infoType values 1
     * to 5 select an adapter.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
        InfoWidgetAdapter adapter = null;
        if (infoType == 2) {
            adapter = new InfoWidgetAdapter(activity, sipItems);
        } else if (infoType == 1) {
            adapter = new InfoWidgetAdapter(activity, advanceItems);
        } else if (infoType == 3) {
            adapter = new InfoWidgetAdapter(activity, lumpsumItems);
        } else if (infoType == 4) {
            adapter = new InfoWidgetAdapter(activity, swpItems);
        } else if (infoType == 5) {
            adapter = new InfoWidgetAdapter(activity, elssItems);
        }

        // The fragment itself receives row taps, through onRowClick.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Fetches only the list for the current infoType and logs the matching screen name. For
     * example, infoType 3 loads getLumpsumInfoItems and tracks info_lumpsum_sip_screen.
     */
    private void loadItems() {

        if (infoType == 2) {
            sipItems = calculator.getSipInfoItems();
            ((SIPCalculatorActivity) getActivity()).trackScreen("info_sip_screen");
        } else if (infoType == 1) {
            advanceItems = calculator.getAdvanceSipInfoItems();
            ((SIPCalculatorActivity) getActivity()).trackScreen("info_advance_sip_screen");
        } else if (infoType == 3) {
            lumpsumItems = calculator.getLumpsumInfoItems();
            ((SIPCalculatorActivity) getActivity()).trackScreen("info_lumpsum_sip_screen");
        } else if (infoType == 4) {
            swpItems = calculator.getSwpInfoItems();
            ((SIPCalculatorActivity) getActivity()).trackScreen("info_swp_sip_screen");
        } else if (infoType == 5) {
            elssItems = calculator.getElssInfoItems();
            ((SIPCalculatorActivity) getActivity()).trackScreen("info_elss_sip_screen");
        }

        // Looked up here rather than in onCreateView; setupRecyclerView, which runs next, relies
        // on this assignment.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.infoRecyclerView);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so coming back to the fragment reuses the same
        // views and their adapter instead of building new ones.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_info, null);
            initialized = true;
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Maps the tapped row to an HTML asset path by comparing its second value, a string resource
     * id, with the known topic titles, then opens DetailInfoActivity with that path and a
     * calculator header. For infoType 4 and a row whose second value is R.string.advantages,
     * file_name becomes /swp/advantages_swp.html and header becomes the swp_calculator string. If
     * no title matches, only the header extra is set.
     */
    @Override
    public void onRowClick(View view, int position) {
        Intent intent = new Intent(getActivity(), DetailInfoActivity.class);
        if (infoType == 2) {
            // position indexes the same list the adapter was built from, so both must come from
            // loadItems for the same infoType.
            IntRange sipInfoList = sipItems.get(position);
            if (sipInfoList != null) {
                if (sipInfoList.getSecond() == R.string.info) {
                    intent.putExtra("file_name", "/sip/about_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("about_sip_click");
                } else if (sipInfoList.getSecond() == R.string.advantages) {
                    intent.putExtra("file_name", "/sip/advantages_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("advantage_sip_click");
                } else if (sipInfoList.getSecond() == R.string.disadvantages) {
                    intent.putExtra("file_name", "/sip/disadvantages_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("disadvantage_sip_click");
                } else if (sipInfoList.getSecond() == R.string.eligibilty) {
                    intent.putExtra("file_name", "/sip/eligibility_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("eligibility_sip_click");
                } else if (sipInfoList.getSecond() == R.string.tax_deduction) {
                    intent.putExtra("file_name", "/sip/tax_deduction_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("tax_deduction_sip_click");
                } else if (sipInfoList.getSecond() == R.string.nominations) {
                    intent.putExtra("file_name", "/sip/nominations_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("nomination_sip_click");
                }
            }

            // The header is added even when the row is null or no title matched.
            intent.putExtra("header", getActivity().getString(R.string.sip_calculator));
        } else if (infoType == 1) {
            // Advance SIP has its own about page but shares the plain SIP pages for every other
            // topic.
            IntRange advanceSipInfoList = advanceItems.get(position);
            if (advanceSipInfoList != null) {
                if (advanceSipInfoList.getSecond() == R.string.info) {
                    intent.putExtra("file_name", "/advance_sip/about_advance_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("about_advance_sip_click");
                } else if (advanceSipInfoList.getSecond() == R.string.advantages) {
                    intent.putExtra("file_name", "/sip/advantages_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("advantage_advance_sip_click");
                } else if (advanceSipInfoList.getSecond() == R.string.disadvantages) {
                    intent.putExtra("file_name", "/sip/disadvantages_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("disadvantage_advance_sip_click");
                } else if (advanceSipInfoList.getSecond() == R.string.eligibilty) {
                    intent.putExtra("file_name", "/sip/eligibility_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("eligibility_advance_sip_click");
                } else if (advanceSipInfoList.getSecond() == R.string.tax_deduction) {
                    intent.putExtra("file_name", "/sip/tax_deduction_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("tax_deduction_advance_sip_click");
                } else if (advanceSipInfoList.getSecond() == R.string.nominations) {
                    intent.putExtra("file_name", "/sip/nominations_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("nomination_advance_sip_click");
                }
            }

            intent.putExtra("header", getActivity().getString(R.string.advance_sip_calculator));
        } else if (infoType == 3) {
            // Lumpsum likewise has its own about page and reuses the SIP pages for the other
            // topics.
            IntRange lumpsumSipInfoList = lumpsumItems.get(position);
            if (lumpsumSipInfoList != null) {
                if (lumpsumSipInfoList.getSecond() == R.string.info) {
                    intent.putExtra("file_name", "/lumpsum_sip/about_lumpsum_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("about_lumpsum_sip_click");
                } else if (lumpsumSipInfoList.getSecond() == R.string.advantages) {
                    intent.putExtra("file_name", "/sip/advantages_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("advantage_lumpsum_sip_click");
                } else if (lumpsumSipInfoList.getSecond() == R.string.disadvantages) {
                    intent.putExtra("file_name", "/sip/disadvantages_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("disadvantage_lumpsum_sip_click");
                } else if (lumpsumSipInfoList.getSecond() == R.string.eligibilty) {
                    intent.putExtra("file_name", "/sip/eligibility_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("eligibility_lumpsum_sip_click");
                } else if (lumpsumSipInfoList.getSecond() == R.string.tax_deduction) {
                    intent.putExtra("file_name", "/sip/tax_deduction_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("tax_deduction_lumpsum_sip_click");
                } else if (lumpsumSipInfoList.getSecond() == R.string.nominations) {
                    intent.putExtra("file_name", "/sip/nominations_sip.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("nomination_lumpsum_sip_click");
                }
            }

            intent.putExtra("header", getActivity().getString(R.string.lumpsum_calculator));
        } else if (infoType == 4) {
            // SWP and ELSS each have a full set of pages in their own folders.
            IntRange swpInfoList = swpItems.get(position);
            if (swpInfoList != null) {
                if (swpInfoList.getSecond() == R.string.info) {
                    intent.putExtra("file_name", "/swp/about_swp.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("about_swp_click");
                } else if (swpInfoList.getSecond() == R.string.advantages) {
                    intent.putExtra("file_name", "/swp/advantages_swp.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("advantage_swp_click");
                } else if (swpInfoList.getSecond() == R.string.disadvantages) {
                    intent.putExtra("file_name", "/swp/disadvantages_swp.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("disadvantage_swp_click");
                } else if (swpInfoList.getSecond() == R.string.eligibilty) {
                    intent.putExtra("file_name", "/swp/eligibility_swp.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("eligibility_swp_click");
                } else if (swpInfoList.getSecond() == R.string.tax_deduction) {
                    intent.putExtra("file_name", "/swp/tax_deduction_swp.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("tax_deduction_swp_click");
                } else if (swpInfoList.getSecond() == R.string.nominations) {
                    intent.putExtra("file_name", "/swp/nominations_swp.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("nomination_swp_click");
                }
            }

            intent.putExtra("header", getActivity().getString(R.string.swp_calculator));
        } else if (infoType == 5) {
            IntRange elssSipInfoList = elssItems.get(position);
            if (elssSipInfoList != null) {
                if (elssSipInfoList.getSecond() == R.string.info) {
                    intent.putExtra("file_name", "/elss/about_elss.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("about_elss_click");
                } else if (elssSipInfoList.getSecond() == R.string.advantages) {
                    intent.putExtra("file_name", "/elss/advantages_elss.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("advantage_elss_click");
                } else if (elssSipInfoList.getSecond() == R.string.disadvantages) {
                    intent.putExtra("file_name", "/elss/disadvantages_elss.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("disadvantage_elss_click");
                } else if (elssSipInfoList.getSecond() == R.string.eligibilty) {
                    intent.putExtra("file_name", "/elss/eligibility_elss.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("eligibility_elss_click");
                } else if (elssSipInfoList.getSecond() == R.string.tax_deduction) {
                    intent.putExtra("file_name", "/elss/tax_deduction_elss.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("tax_deduction_elss_click");
                } else if (elssSipInfoList.getSecond() == R.string.nominations) {
                    intent.putExtra("file_name", "/elss/nominations_elss.html");
                    ((SIPCalculatorActivity) getActivity()).trackContentSelect("nomination_elss_click");
                }
            }

            intent.putExtra("header", getActivity().getString(R.string.equity_linked_calculator));

        }

        // The detail screen is started on every tap, whichever branch ran.
        startActivity(intent);

    }


    /**
     * Has to be called before onActivityCreated, which uses this value to pick the list and
     * adapter; onRowClick reads it again on every tap.
     */
    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept for building the grid layout manager and adapter.
        activity = (FragmentActivity) getActivity();
        // Loading runs before adapter setup, and only after a fresh inflation. The flag is then
        // cleared so that a later onActivityCreated on the cached view skips both steps.
        if (initialized) {
            loadItems();
            setupRecyclerView();
            initialized = false;
        }

    }
}
