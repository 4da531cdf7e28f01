package com.finance.emi.calculate.modules.ppf_module;

import com.finance.emi.calculate.modules.ppf_module.fragments.PpfCalculatorFragment;

public abstract class PpfCalculateFragmentModule {

    /**
     * Binds the generic listener type to PpfCalculatorFragment and declares nothing of its own.
     */
    public interface CalculateFragmentListener extends dagger.android.AndroidInjector<PpfCalculatorFragment> {

        abstract class CalculateFragmentListenerAdapter extends dagger.android.AndroidInjector.Builder<PpfCalculatorFragment> {
        }
    }
}
