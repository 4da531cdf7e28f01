package com.finance.emi.calculate.modules.ppf_module;

import com.finance.emi.calculate.modules.ppf_module.fragments.InfoFragment;
import com.finance.emi.calculate.modules.ppf_module.fragments.PpfCalculatorFragment;
import com.finance.emi.calculate.modules.ppf_module.fragments.PpfStatsFragment;

/**
 * Writes the activity's package-private fragment fields. They must be set before the pager,
 * setCalculationResult or the getters use them.
 */
public final class PPFCalculatorActivityFields {
    public static void setCalculateFragment(PPFCalculatorActivity activity, PpfCalculatorFragment ppfCalculatorFragment) {
        activity.calculateFragment = ppfCalculatorFragment;
    }

    public static void setInfoFragment(PPFCalculatorActivity activity, InfoFragment infoFragment) {
        activity.infoFragment = infoFragment;
    }

    public static void setStatsFragment(PPFCalculatorActivity activity, PpfStatsFragment ppfStatsFragment) {
        activity.statsFragment = ppfStatsFragment;
    }
}
