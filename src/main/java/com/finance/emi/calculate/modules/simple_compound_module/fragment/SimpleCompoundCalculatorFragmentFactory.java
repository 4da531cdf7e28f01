package com.finance.emi.calculate.modules.simple_compound_module.fragment;

import android.support.v4.app.Fragment;

import a.a.f;
import a.a.a.e;
import a.b.c_2;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

import javax.a.a_2;

/**
 * Builds SimpleCompoundCalculatorFragment instances and fills their injected fields from the
 * providers.
 */
public final class SimpleCompoundCalculatorFragmentFactory implements c_2 {
    private a_2<f<Fragment>> fragmentInjector;
    private a_2<CalculatorFactory> calculatorProvider;
    private a_2<KeyValueDatabase> emiModuleProvider;

    /**
     * Returns an instance with calculator and emiModule unset, so they must be injected before its
     * view is set up.
     */
    public static SimpleCompoundCalculatorFragment create() {
        return new SimpleCompoundCalculatorFragment();
    }

    /**
     * Each call creates a new fragment and injects calculator and emiModule into it.
     */
    public SimpleCompoundCalculatorFragment createFragment() {
        SimpleCompoundCalculatorFragment instance = new SimpleCompoundCalculatorFragment();
        e.a(instance, fragmentInjector.b());
        SimpleCompoundCalculatorInjector.setCalculator(instance, calculatorProvider.b());
        SimpleCompoundCalculatorInjector.setEmiModule(instance, emiModuleProvider.b());
        return instance;
    }

    @Override
    public Object b() {
        return createFragment();
    }
}
