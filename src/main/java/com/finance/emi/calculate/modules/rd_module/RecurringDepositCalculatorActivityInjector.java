package com.finance.emi.calculate.modules.rd_module;

import com.finance.emi.calculate.modules.rd_module.fragments.RdStatsFragment;
import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositFragment;
import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositInfoFragment;

// Sets the tab fragments on the activity
public final class RecurringDepositCalculatorActivityInjector {

    /**
     * Writes straight to the package-visible field; the pager adapter hands this fragment out for
     * position 0.
     */
    public static void injectCalculateFragment(RecurringDepositCalculatorActivity activity,
            RecurringDepositFragment calculateFragment) {
        activity.calculateFragment = calculateFragment;
    }

    /**
     * Supplies the fragment the pager shows at position 2.
     */
    public static void injectInfoFragment(RecurringDepositCalculatorActivity activity,
            RecurringDepositInfoFragment infoFragment) {
        activity.infoFragment = infoFragment;
    }

    /**
     * Supplies the fragment the pager shows at position 1; setCalculationResult and the permission
     * callback also call into it, so it must be set before either runs.
     */
    public static void injectStatsFragment(RecurringDepositCalculatorActivity activity,
            RdStatsFragment statsFragment) {
        activity.statsFragment = statsFragment;
    }
}
