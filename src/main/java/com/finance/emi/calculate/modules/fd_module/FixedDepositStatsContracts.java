/*
 * Dagger subcomponent contract for FdStatsFragment: an AndroidInjector, with an abstract Builder,
 * that injects members into that fragment.
 */
package com.finance.emi.calculate.modules.fd_module;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.fd_module.fragments.FdStatsFragment;

public abstract class FixedDepositStatsContracts {
    public interface FixedDepositStatsSubcomponent extends AndroidInjector<FdStatsFragment> {
        abstract class Builder extends AndroidInjector.Builder<FdStatsFragment> {
        }
    }
}
