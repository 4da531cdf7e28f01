/*
 * Static setter that fills the package-private infoProvider of a RecurringDepositInfoFragment.
 */
package com.finance.emi.calculate.modules.rd_module.fragments;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

public final class RecurringDepositInfoFragmentInjector {
  public static void setInfoProvider(
      RecurringDepositInfoFragment instance, MenuSource infoProvider) {
    instance.infoProvider = infoProvider;
  }
}
