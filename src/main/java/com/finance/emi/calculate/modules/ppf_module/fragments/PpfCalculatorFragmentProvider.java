/*
 * Builds PpfCalculatorFragment instances for a dagger factory. Each get call creates a new
 * fragment, sets its child fragment injector, then its calculator and then its currency settings.
 * Every dependency is fetched from its provider at that moment.
 */
package com.finance.emi.calculate.modules.ppf_module.fragments;

import android.support.v4.app.Fragment;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class PpfCalculatorFragmentProvider implements dagger.internal.Factory {
    private javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private javax.inject.Provider<CalculatorFactory> calculatorProvider;
    private javax.inject.Provider<KeyValueDatabase> currencySettingsProvider;

    /**
     * Stores the three providers. Nothing is fetched from them until a fragment is built.
     */
    public PpfCalculatorFragmentProvider(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, javax.inject.Provider<CalculatorFactory> calculatorProvider, javax.inject.Provider<KeyValueDatabase> currencySettingsProvider) {
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.calculatorProvider = calculatorProvider;
        this.currencySettingsProvider = currencySettingsProvider;
    }

    /**
     * Returns a fragment whose calculator and currencySettings stay null until they are injected.
     */
    public static PpfCalculatorFragment newInstance() {
        return new PpfCalculatorFragment();
    }

    /**
     * Both injected fields must be set before onActivityCreated first runs, because bindViews
     * reads the calculator's option lists and the currency symbol.
     */
    public PpfCalculatorFragment provideInstance() {
        PpfCalculatorFragment instance = new PpfCalculatorFragment();
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjectorProvider.get());
        PpfCalculatorFragmentMembers.injectCalculator(instance, calculatorProvider.get());
        PpfCalculatorFragmentMembers.injectCurrencySettings(instance, currencySettingsProvider.get());
        return instance;
    }

    @Override
    public Object get() {
        return provideInstance();
    }
}
