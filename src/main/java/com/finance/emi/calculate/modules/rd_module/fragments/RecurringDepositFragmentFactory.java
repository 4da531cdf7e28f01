/*
 * Dagger factory for RecurringDepositFragment: get() constructs a fragment and fills its child
 * fragment injector, calculator and currency settings from the three providers, while create()
 * returns one with nothing injected.
 */
package com.finance.emi.calculate.modules.rd_module.fragments;

import android.support.v4.app.Fragment;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

import javax.inject.Provider;

/**
 * Builds injected RecurringDepositFragment instances. Every get() call returns a new
 * fragment.
 */
public final class RecurringDepositFragmentFactory implements Factory {
  /**
   * Each provider is asked once per get() call, so whether fragments share a calculator or
   * settings object depends on what these providers return.
   */
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;

  private Provider<KeyValueDatabase> currencySettingsProvider;

  private Provider<CalculatorFactory> calculatorProvider;

  public RecurringDepositFragmentFactory(Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider, Provider<KeyValueDatabase> currencySettingsProvider, Provider<CalculatorFactory> calculatorProvider) {
    this.fragmentProvider = fragmentProvider;
    this.currencySettingsProvider = currencySettingsProvider;
    this.calculatorProvider = calculatorProvider;
  }

  /**
   * Plain constructor call; calculator and currencySettings stay null unless the injector setters
   * are run afterwards.
   */
  public static RecurringDepositFragment create() {
    return new RecurringDepositFragment();
  }

  public RecurringDepositFragment get() {
    RecurringDepositFragment instance = new RecurringDepositFragment();
    // The fragment provider is applied before the calculator and currencySettings are set.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentProvider.get());
    RecurringDepositFragmentInjector.setCalculator(instance, calculatorProvider.get());
    RecurringDepositFragmentInjector.setCurrencySettings(instance, currencySettingsProvider.get());
    return instance;
  }
}
