package com.finance.emi.calculate.modules.sip_module;

import com.finance.emi.calculate.modules.sip_module.fragment.SipInfoFragment;

import dagger.android.AndroidInjector;

public abstract class InfoFragmentBinding {
    /**
     * Dagger subcomponent that injects SipInfoFragment, with a Builder made through
     * AndroidInjector.
     */
    public interface InfoFragmentSubcomponent
            extends AndroidInjector<SipInfoFragment> {
        abstract class Builder extends AndroidInjector.Builder<SipInfoFragment> {}
    }
}
