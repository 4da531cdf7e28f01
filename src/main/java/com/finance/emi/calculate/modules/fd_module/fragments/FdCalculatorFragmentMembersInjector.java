package com.finance.emi.calculate.modules.fd_module.fragments;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

/**
 * Member injection for {@link InfoFragment}s.
 */
public final class FdCalculatorFragmentMembersInjector {
    /**
     * Stores the given MenuSource in the fragment's infoRepository field.
     */
    public static void injectCalculator(InfoFragment instance, MenuSource calculator) {
        instance.infoRepository = calculator;
    }
}
