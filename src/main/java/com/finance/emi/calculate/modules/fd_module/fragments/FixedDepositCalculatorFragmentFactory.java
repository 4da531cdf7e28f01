/*
 * Builds fixed deposit calculator fragments with their dependencies filled in. get() calls
 * newFragment(), which constructs a fragment and writes three values into it: the child fragment
 * injector, the calculator and the currency settings. Each value is taken from its provider at the
 * moment of the call, and the calculator and settings go through
 * FixedDepositCalculatorFragmentInjector's static setters. create() returns a bare fragment with
 * none of them set.
 */
package com.finance.emi.calculate.modules.fd_module.fragments;

import android.support.v4.app.Fragment;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

/**
 * Factory implementation for the fixed deposit calculator
 * fragments
 *
 */
public final class FixedDepositCalculatorFragmentFactory implements Factory {
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private Provider<CalculatorFactory> calculatorProvider;
    private Provider<KeyValueDatabase> currencySettingsProvider;

    public FixedDepositCalculatorFragmentFactory(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<CalculatorFactory> calculatorProvider, Provider<KeyValueDatabase> currencySettingsProvider) {
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.calculatorProvider = calculatorProvider;
        this.currencySettingsProvider = currencySettingsProvider;
    }

    /**
     * Nothing is injected here, so calculator and currencySettings stay null. The fragment's
     * onActivityCreated reads both through bindViews, so such an instance must be injected before
     * it is shown.
     */
    public static FixedDepositCalculatorFragment create() {
        return new FixedDepositCalculatorFragment();
    }

    public FixedDepositCalculatorFragment newFragment() {
        FixedDepositCalculatorFragment fixedDepositCalculatorFragment = new FixedDepositCalculatorFragment();
        // Each provider's get() is called once per new fragment, so sharing between fragments
        // follows the providers' own rules.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(fixedDepositCalculatorFragment, fragmentInjectorProvider.get());
        FixedDepositCalculatorFragmentInjector.injectCalculator(fixedDepositCalculatorFragment, calculatorProvider.get());
        FixedDepositCalculatorFragmentInjector.injectCurrencySettings(fixedDepositCalculatorFragment, currencySettingsProvider.get());
        return fixedDepositCalculatorFragment;
    }

    @Override
    public Object get() {
        return newFragment();
    }
}
