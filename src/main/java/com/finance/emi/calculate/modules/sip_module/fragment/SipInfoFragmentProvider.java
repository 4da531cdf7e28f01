package com.finance.emi.calculate.modules.sip_module.fragment;

import android.support.v4.app.Fragment;

import a.a.f;
import a.a.a.e;
import a.b.c_2;
import javax.a.a_2;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

public final class SipInfoFragmentProvider implements c_2 {
  private a_2<f<Fragment>> fragmentProvider;

  private a_2<MenuSource> calculatorProvider;

  @Override
  public Object b() {
    return createInstance();
  }

  public static SipInfoFragment create() {
    return new SipInfoFragment();
  }

  /**
   * Every call returns a new fragment with its calculator source filled in, so loadItems can read
   * the info lists from it.
   */
  public SipInfoFragment createInstance() {
    SipInfoFragment instance = create();

    e.a(instance, fragmentProvider.b());
    SipInfoInjector.setCalculator(instance, calculatorProvider.b());
    
    return instance;
  }
}
