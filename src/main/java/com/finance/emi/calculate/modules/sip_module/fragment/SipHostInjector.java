/*
 * Assigns a calculator factory and a key-value database directly to a SipCalculatorFragment's
 * fields. SipHostProvider calls both setters right after constructing the fragment and before
 * returning it.
 */
package com.finance.emi.calculate.modules.sip_module.fragment;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class SipHostInjector {
  public static void setCalculator(SipCalculatorFragment sipFragment, CalculatorFactory calculator) {
    sipFragment.financialCalculator = calculator;
  }

  public static void setDatabase(SipCalculatorFragment sipFragment, KeyValueDatabase keyValueDatabase) {
    sipFragment.database = keyValueDatabase;
  }
}
