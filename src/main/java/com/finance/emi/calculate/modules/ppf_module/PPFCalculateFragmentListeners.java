package com.finance.emi.calculate.modules.ppf_module;

import com.finance.emi.calculate.modules.ppf_module.fragments.PpfCalculatorFragment;

public abstract class PPFCalculateFragmentListeners {

    /**
     * Binds the generic listener type to PpfCalculatorFragment and declares nothing of its own.
     */
    public interface CalculateFragmentListener extends a.a.b_2<PpfCalculatorFragment> {

        abstract class CalculateFragmentListenerAdapter extends a.a.b_2.a_2<PpfCalculatorFragment> {
        }
    }
}
