package com.finance.emi.calculate.modules.sip_module;

import com.finance.emi.calculate.modules.sip_module.fragment.SipCalculatorFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent that injects SipCalculatorFragment, with a Builder made through
 * AndroidInjector.
 */
public abstract class CalculateFragmentBinding {
    public interface CalculateFragmentSubcomponent extends AndroidInjector<SipCalculatorFragment> {
        abstract class Builder extends AndroidInjector.Builder<SipCalculatorFragment> {}
    }
}
