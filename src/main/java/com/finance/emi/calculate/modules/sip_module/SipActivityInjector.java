/*
 * Sets SIPCalculatorActivity's three package-private fragment fields from outside the class. Each
 * setter stores the given fragment as is. The activity calls methods on all three in initViews and
 * hands them to its pager adapter, so these setters must have run before onCreate reaches
 * initViews.
 */
package com.finance.emi.calculate.modules.sip_module;

import com.finance.emi.calculate.modules.sip_module.fragment.SipCalculatorFragment;
import com.finance.emi.calculate.modules.sip_module.fragment.SipInfoFragment;
import com.finance.emi.calculate.modules.sip_module.fragment.SipStatsFragment;

public final class SipActivityInjector {

    public static void setCalculateFragment(SIPCalculatorActivity sipCalculatorActivity, SipCalculatorFragment calculateFragment) {
        sipCalculatorActivity.calculateFragment = calculateFragment;
    }

    public static void setStatisticsFragment(SIPCalculatorActivity sipCalculatorActivity, SipStatsFragment statisticsFragment) {
        sipCalculatorActivity.statisticsFragment = statisticsFragment;
    }

    public static void setInfoFragment(SIPCalculatorActivity sipCalculatorActivity, SipInfoFragment infoFragment) {
        sipCalculatorActivity.infoFragment = infoFragment;
    }

}
