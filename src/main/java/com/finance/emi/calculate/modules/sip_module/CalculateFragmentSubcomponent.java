/*
 * Declares the dagger-android injector type for SipCalculatorFragment. Builder is an
 * AndroidInjector for that fragment, and BuilderImpl is the abstract AndroidInjector.Builder for
 * it.
 */
package com.finance.emi.calculate.modules.sip_module;

import com.finance.emi.calculate.modules.sip_module.fragment.SipCalculatorFragment;

import dagger.android.AndroidInjector;

public abstract class CalculateFragmentSubcomponent {
    public interface Builder extends AndroidInjector<SipCalculatorFragment> {
        abstract class BuilderImpl extends AndroidInjector.Builder<SipCalculatorFragment> {}
    }
}
