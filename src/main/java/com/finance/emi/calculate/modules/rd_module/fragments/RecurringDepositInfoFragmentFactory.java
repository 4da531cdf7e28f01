package com.finance.emi.calculate.modules.rd_module.fragments;

import android.support.v4.app.Fragment;

import a.a.a.e;
import a.a.f;
import a.b.c_2;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

import javax.a.a_2;

/**
 * Builds injected RecurringDepositInfoFragment instances. Every get() or b() call returns a new
 * fragment.
 */
public final class RecurringDepositInfoFragmentFactory implements c_2 {
  private a_2<f<Fragment>> fragmentProvider;

  private a_2<MenuSource> infoProviderProvider;

  /**
   * Returns a fragment without its info provider set.
   */
  public static RecurringDepositInfoFragment create() {
    return new RecurringDepositInfoFragment();
  }

  public RecurringDepositInfoFragment get() {
    RecurringDepositInfoFragment instance = new RecurringDepositInfoFragment();
    e.a(instance, fragmentProvider.b());
    RecurringDepositInfoFragmentInjector.setInfoProvider(instance, infoProviderProvider.b());
    return instance;
  }

  @Override
  public Object b() {
    return get();
  }
}
