package com.finance.emi.calculate.modules.ppf_module.fragments;

import android.support.v4.app.Fragment;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

/**
 * Builds PpfCalculatorFragment instances with their fields set.
 */
public final class PpfCalculatorFragmentProvider implements a.b.c_2 {
    private javax.a.a_2<a.a.f<Fragment>> fragmentInjectorProvider;
    private javax.a.a_2<CalculatorFactory> calculatorProvider;
    private javax.a.a_2<KeyValueDatabase> emiCalculatorProvider;

    /**
     * Returns a fragment whose calculator and emiCalculator stay null until they are injected.
     */
    public static PpfCalculatorFragment newInstance() {
        return new PpfCalculatorFragment();
    }

    public PpfCalculatorFragment provideInstance() {
        PpfCalculatorFragment instance = new PpfCalculatorFragment();
        a.a.a.e.a(instance, fragmentInjectorProvider.b());
        // Both fields must be set before the fragment is attached, because bindViews reads them.
        PpfCalculatorFragmentMembers.injectCalculator(instance, calculatorProvider.b());
        PpfCalculatorFragmentMembers.injectEmiCalculator(instance, emiCalculatorProvider.b());
        return instance;
    }

    @Override
    public Object b() {
        return provideInstance();
    }
}
