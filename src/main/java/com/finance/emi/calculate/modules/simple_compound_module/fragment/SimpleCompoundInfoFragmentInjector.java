/*
 * Assigns SimpleCompoundInfoFragment's calculator field directly; this works because the field is
 * package-private and this class is in the same package.
 */
package com.finance.emi.calculate.modules.simple_compound_module.fragment;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

public final class SimpleCompoundInfoFragmentInjector {
    public static void setCalculator(
            SimpleCompoundInfoFragment simpleCompoundInfoFragment, MenuSource calculator) {
        simpleCompoundInfoFragment.calculator = calculator;
    }

}
