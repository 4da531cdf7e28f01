/*
 * Dagger factory for SimpleCompoundCalculatorFragment: it keeps three providers and, on each
 * get(), builds a new fragment, sets its child fragment injector through
 * DaggerFragment_MembersInjector, then its calculator and database through
 * SimpleCompoundCalculatorInjector, with each value fetched from its provider at that moment.
 */
package com.finance.emi.calculate.modules.simple_compound_module.fragment;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

import javax.inject.Provider;

public final class SimpleCompoundCalculatorFragmentFactory implements Factory {
    /**
     * Providers are stored as given and queried only inside createFragment, so whatever each
     * returns at call time is what the fragment receives.
     */
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    private Provider<CalculatorFactory> calculatorProvider;
    private Provider<KeyValueDatabase> databaseProvider;

    public SimpleCompoundCalculatorFragmentFactory(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
            Provider<CalculatorFactory> calculatorProvider, Provider<KeyValueDatabase> databaseProvider) {
        this.fragmentInjector = fragmentInjector;
        this.calculatorProvider = calculatorProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Returns an instance with calculator and database unset, so they must be injected before its
     * view is set up.
     */
    public static SimpleCompoundCalculatorFragment create() {
        return new SimpleCompoundCalculatorFragment();
    }

    /**
     * Each call creates a new fragment and injects calculator and database into it.
     */
    public SimpleCompoundCalculatorFragment createFragment() {
        SimpleCompoundCalculatorFragment instance = new SimpleCompoundCalculatorFragment();
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector.get());
        SimpleCompoundCalculatorInjector.setCalculator(instance, calculatorProvider.get());
        SimpleCompoundCalculatorInjector.setDatabase(instance, databaseProvider.get());
        return instance;
    }

    @Override
    public Object get() {
        // get() only delegates to createFragment, so every lookup through this factory yields a
        // fresh, fully injected fragment.
        return createFragment();
    }
}
