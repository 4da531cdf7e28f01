/*
 * Wraps the Dagger injector for SipStatsFragment in an abstract holder class. The interface named
 * Builder is the injector, and its nested BuilderImpl is the actual builder type.
 */
package com.finance.emi.calculate.modules.sip_module;

import com.finance.emi.calculate.modules.sip_module.fragment.SipStatsFragment;

import dagger.android.AndroidInjector;

public abstract class StatisticsFragmentSubcomponent {
    /**
     * Dagger subcomponent that injects SipStatsFragment, with a Builder made through
     * AndroidInjector.
     */
    public interface Builder
            extends AndroidInjector<SipStatsFragment> {
        abstract class BuilderImpl extends AndroidInjector.Builder<SipStatsFragment> {}
    }
}
