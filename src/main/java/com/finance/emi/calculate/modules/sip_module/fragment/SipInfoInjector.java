/*
 * Sets a SipInfoFragment's MenuSource field; SipInfoFragmentProvider calls it after construction.
 */
package com.finance.emi.calculate.modules.sip_module.fragment;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

public final class SipInfoInjector {
  public static void setCalculator(SipInfoFragment sipInfoFragment, MenuSource menuSource) {
    sipInfoFragment.calculator = menuSource;
  }
}
