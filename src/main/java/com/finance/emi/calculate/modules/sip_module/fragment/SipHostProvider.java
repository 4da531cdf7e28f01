package com.finance.emi.calculate.modules.sip_module.fragment;

import android.support.v4.app.Fragment;

import a.a.f;
import a.a.a.e;
import a.b.c_2;
import javax.a.a_2;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class SipHostProvider implements c_2 {
  private a_2<KeyValueDatabase> emiProvider;

  private a_2<CalculatorFactory> calculatorProvider;

  private a_2<f<Fragment>> fragmentProvider;

  @Override
  public Object b() {
    return createInstance();
  }

  public static SipCalculatorFragment create() {
    return new SipCalculatorFragment();
  }

  /**
   * Builds a new fragment on every call and fills its dependencies from the providers before
   * returning it. Nothing is cached between calls.
   */
  public SipCalculatorFragment createInstance() {
    SipCalculatorFragment instance = create();

    e.a(instance, fragmentProvider.b());
    SipHostInjector.setCalculator(instance, calculatorProvider.b());
    SipHostInjector.setEmiCalculator(instance, emiProvider.b());
    
    return instance;
  }
}
