/*
 * Holds, as nested types only, the Dagger AndroidInjector for the PPF InfoFragment and its
 * abstract Builder; the outer class has no members.
 */
package com.finance.emi.calculate.modules.ppf_module;

import com.finance.emi.calculate.modules.ppf_module.fragments.InfoFragment;

public abstract class PpfInfoFragmentModule {

    /**
     * Binds the generic injector type to InfoFragment and declares nothing of its own.
     */
    public interface InfoFragmentSubcomponent extends dagger.android.AndroidInjector<InfoFragment> {

        abstract class Builder extends dagger.android.AndroidInjector.Builder<InfoFragment> {
        }
    }
}
