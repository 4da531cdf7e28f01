package com.finance.emi.calculate.modules.sip_module;

import com.finance.emi.calculate.modules.sip_module.fragment.SipStatsFragment;

import dagger.android.AndroidInjector;

public abstract class StatisticsFragmentBinding {
    /**
     * Dagger subcomponent that injects SipStatsFragment, with a Builder made through
     * AndroidInjector.
     */
    public interface StatisticsFragmentSubcomponent
            extends AndroidInjector<SipStatsFragment> {
        abstract class Builder extends AndroidInjector.Builder<SipStatsFragment> {}
    }
}
