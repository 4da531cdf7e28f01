/*
 * Provides static setters that assign the calculate, info and stats fragments to
 * SimpleCompoundInterestCalculatorActivity's package-private fields. The activity's pager adapter
 * returns these fields by position, so a tab shows nothing until its fragment has been assigned
 * here.
 */
package com.finance.emi.calculate.modules.simple_compound_module;

import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundCalculatorFragment;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundInfoFragment;
import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundStatsFragment;

public final class ActivityFieldInjector {
  public static void injectCalculateFragment(SimpleCompoundInterestCalculatorActivity activity,
      SimpleCompoundCalculatorFragment calculateFragment) {
    activity.calculateFragment = calculateFragment;
  }

  public static void injectInfoFragment(SimpleCompoundInterestCalculatorActivity activity,
      SimpleCompoundInfoFragment infoFragment) {
    activity.infoFragment = infoFragment;
  }
  public static void injectStatsFragment(SimpleCompoundInterestCalculatorActivity activity,
      SimpleCompoundStatsFragment statsFragment) {
    activity.statsFragment = statsFragment;
  }
}
