package com.finance.emi.calculate.modules.fd_module;

import a.a.b_2;

import com.finance.emi.calculate.modules.fd_module.fragments.FdStatsFragment;

public abstract class FixedDepositStatsContracts {
    /**
     * Same contract shape, typed to FdStatsFragment for the stats tab.
     */
    public interface FixedDepositStatsCallback extends b_2<FdStatsFragment> {
        abstract class FixedDepositStatsCallbackAdapter extends b_2.a_2<FdStatsFragment> {
        }
    }
}
