package com.finance.emi.calculate.modules.rd_module;

import com.finance.emi.calculate.modules.rd_module.fragments.RdStatsFragment;

public abstract class StatsFragmentSubcomponent {

    // Injector for the stats tab
    public interface Component extends a.a.b_2<RdStatsFragment> {

        /**
         * This builder is empty and takes all its behaviour from the inherited type.
         */
        abstract class Builder extends a.a.b_2.a_2<RdStatsFragment> {
        }
    }
}
