/*
 * Static setters place the calculate, stats and info fragments into
 * FixedDepositCalculatorActivity's package-visible fields. The activity's pager adapter hands out
 * these same instances, and setCalculatorModel and the amount getters call them. Each must
 * therefore be set before the pager requests pages or those methods run.
 */
package com.finance.emi.calculate.modules.fd_module;

import com.finance.emi.calculate.modules.fd_module.fragments.FdStatsFragment;
import com.finance.emi.calculate.modules.fd_module.fragments.FixedDepositCalculatorFragment;
import com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment;

public final class FixedDepositCalculatorActivityInjector {
    public static void setCalculateFragment(FixedDepositCalculatorActivity fixedDepositCalculatorActivity, FixedDepositCalculatorFragment fixedDepositCalculatorFragment) {
        fixedDepositCalculatorActivity.calculateFragment = fixedDepositCalculatorFragment;
    }

    public static void setInfoFragment(FixedDepositCalculatorActivity fixedDepositCalculatorActivity, InfoFragment infoFragment) {
        fixedDepositCalculatorActivity.infoFragment = infoFragment;
    }

    public static void setStatsFragment(FixedDepositCalculatorActivity fixedDepositCalculatorActivity, FdStatsFragment fdStatsFragment) {
        fixedDepositCalculatorActivity.statsFragment = fdStatsFragment;
    }
}
