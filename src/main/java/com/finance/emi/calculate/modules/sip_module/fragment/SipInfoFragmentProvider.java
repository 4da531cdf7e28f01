/*
 * Creates SipInfoFragment instances for Dagger, a new one on each get(). Its child-fragment
 * injector and MenuSource are filled in from the two providers before it is returned.
 */
package com.finance.emi.calculate.modules.sip_module.fragment;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

public final class SipInfoFragmentProvider implements Factory {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;

  private Provider<MenuSource> calculatorProvider;

  public SipInfoFragmentProvider(Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider,
      Provider<MenuSource> calculatorProvider) {
    this.fragmentProvider = fragmentProvider;
    this.calculatorProvider = calculatorProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public static SipInfoFragment create() {
    return new SipInfoFragment();
  }

  /**
   * The info type is not set here; the caller still has to call setInfoType before the fragment's
   * activity is created.
   */
  public SipInfoFragment createInstance() {
    SipInfoFragment instance = create();

    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentProvider.get());
    SipInfoInjector.setCalculator(instance, calculatorProvider.get());
    
    return instance;
  }
}
