/*
 * Declares the dagger-android injector type for SipInfoFragment: Builder is its AndroidInjector,
 * and BuilderImpl is the matching abstract AndroidInjector.Builder.
 */
package com.finance.emi.calculate.modules.sip_module;

import com.finance.emi.calculate.modules.sip_module.fragment.SipInfoFragment;

import dagger.android.AndroidInjector;

public abstract class InfoFragmentSubcomponent {
    public interface Builder
            extends AndroidInjector<SipInfoFragment> {
        abstract class BuilderImpl extends AndroidInjector.Builder<SipInfoFragment> {}
    }
}
