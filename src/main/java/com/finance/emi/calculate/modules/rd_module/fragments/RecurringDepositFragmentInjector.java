/*
 * Static setters that write the calculator and currency settings straight into the package-private
 * fields of a RecurringDepositFragment, called by its factory right after construction.
 */
package com.finance.emi.calculate.modules.rd_module.fragments;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class RecurringDepositFragmentInjector {
  public static void setCurrencySettings(
      RecurringDepositFragment instance, KeyValueDatabase currencySettings) {
    instance.currencySettings = currencySettings;
  }

  public static void setCalculator(
      RecurringDepositFragment instance, CalculatorFactory calculator) {
    instance.calculator = calculator;
  }
}
