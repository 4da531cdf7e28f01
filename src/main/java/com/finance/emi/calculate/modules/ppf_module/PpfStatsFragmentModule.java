/*
 * Holds, as nested types only, the Dagger AndroidInjector for PpfStatsFragment and its abstract
 * Builder; the outer class has no members of its own.
 */
package com.finance.emi.calculate.modules.ppf_module;

import com.finance.emi.calculate.modules.ppf_module.fragments.PpfStatsFragment;

public abstract class PpfStatsFragmentModule {

    /**
     * Binds the generic injector type to PpfStatsFragment and declares nothing of its own.
     */
    public interface StatsFragmentSubcomponent extends dagger.android.AndroidInjector<PpfStatsFragment> {

        abstract class Builder extends dagger.android.AndroidInjector.Builder<PpfStatsFragment> {
        }
    }
}
