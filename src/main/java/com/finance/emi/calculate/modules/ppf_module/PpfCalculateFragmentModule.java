/*
 * Holds, as nested types only, the Dagger AndroidInjector for PpfCalculatorFragment and its
 * abstract Builder; the outer class has no members of its own.
 */
package com.finance.emi.calculate.modules.ppf_module;

import com.finance.emi.calculate.modules.ppf_module.fragments.PpfCalculatorFragment;

public abstract class PpfCalculateFragmentModule {

    /**
     * Binds the generic injector type to PpfCalculatorFragment and declares nothing of its own.
     */
    public interface CalculateFragmentSubcomponent extends dagger.android.AndroidInjector<PpfCalculatorFragment> {

        abstract class Builder extends dagger.android.AndroidInjector.Builder<PpfCalculatorFragment> {
        }
    }
}
