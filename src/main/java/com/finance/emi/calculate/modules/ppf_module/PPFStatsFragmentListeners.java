package com.finance.emi.calculate.modules.ppf_module;

import com.finance.emi.calculate.modules.ppf_module.fragments.PpfStatsFragment;

public abstract class PPFStatsFragmentListeners {

    /**
     * Binds the generic listener type to PpfStatsFragment and declares nothing of its own.
     */
    public interface StatsFragmentListener extends a.a.b_2<PpfStatsFragment> {

        abstract class StatsFragmentListenerAdapter extends a.a.b_2.a_2<PpfStatsFragment> {
        }
    }
}
