/*
 * Builds SipCalculatorFragment instances for Dagger. Each get() constructs a new fragment, then
 * fills its child-fragment injector, calculator and database from the three providers. The
 * providers are asked again on every call, so each fragment receives whatever those providers hand
 * out at that moment.
 */
package com.finance.emi.calculate.modules.sip_module.fragment;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class SipHostProvider implements Factory {
  private Provider<KeyValueDatabase> databaseProvider;

  private Provider<CalculatorFactory> calculatorProvider;

  private Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;

  public SipHostProvider(Provider<KeyValueDatabase> databaseProvider, Provider<CalculatorFactory> calculatorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider) {
    this.databaseProvider = databaseProvider;
    this.calculatorProvider = calculatorProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public static SipCalculatorFragment create() {
    return new SipCalculatorFragment();
  }

  /**
   * All three fields are set on the fresh, unattached fragment before it is returned, so they are
   * in place before the fragment is added anywhere.
   */
  public SipCalculatorFragment createInstance() {
    SipCalculatorFragment instance = create();

    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentProvider.get());
    SipHostInjector.setCalculator(instance, calculatorProvider.get());
    SipHostInjector.setDatabase(instance, databaseProvider.get());
    
    return instance;
  }
}
