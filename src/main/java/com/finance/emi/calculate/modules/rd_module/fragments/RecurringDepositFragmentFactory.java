package com.finance.emi.calculate.modules.rd_module.fragments;

import android.support.v4.app.Fragment;

import a.a.a.e;
import a.a.f;
import a.b.c_2;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

import javax.a.a_2;

/**
 * Builds injected RecurringDepositFragment instances. Every get() or b() call returns a new
 * fragment.
 */
public final class RecurringDepositFragmentFactory implements c_2 {
  private a_2<f<Fragment>> fragmentProvider;

  private a_2<KeyValueDatabase> emiCalculatorProvider;

  private a_2<CalculatorFactory> calculatorProvider;

  /**
   * Returns a fragment with nothing injected.
   */
  public static RecurringDepositFragment create() {
    return new RecurringDepositFragment();
  }

  public RecurringDepositFragment get() {
    RecurringDepositFragment instance = new RecurringDepositFragment();
    // The fragment provider is applied before the calculator and emiCalculator are set.
    e.a(instance, fragmentProvider.b());
    RecurringDepositFragmentInjector.setCalculator(instance, calculatorProvider.b());
    RecurringDepositFragmentInjector.setEmiCalculator(instance, emiCalculatorProvider.b());
    return instance;
  }

  @Override
  public Object b() {
    return get();
  }
}
