/*
 * Holds static setters that store an injected calculator and currency settings in a
 * PpfCalculatorFragment. PpfCalculatorFragmentProvider calls both on every fragment it builds.
 */
package com.finance.emi.calculate.modules.ppf_module.fragments;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class PpfCalculatorFragmentMembers {

    /**
     * Each setter only assigns the field, with no checks.
     */
    public static void injectCalculator(PpfCalculatorFragment instance,
                                        CalculatorFactory calculator) {
        instance.calculator = calculator;
    }

    public static void injectCurrencySettings(PpfCalculatorFragment instance,
                                           KeyValueDatabase currencySettings) {
        instance.currencySettings = currencySettings;
    }

}
