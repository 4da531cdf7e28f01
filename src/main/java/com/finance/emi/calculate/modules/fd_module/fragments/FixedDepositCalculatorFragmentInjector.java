package com.finance.emi.calculate.modules.fd_module.fragments;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

/**
 * Static helper class for injection of the reference into the
 * fixed deposit calculator fragment
 *
 */

public final class FixedDepositCalculatorFragmentInjector {
    /**
     * Injects the calculator into the fragment
     *
     * @param instance instance of the fragment
     * @param calculator reference to the calculator factory
     */
    public static void injectCalculator(FixedDepositCalculatorFragment instance, CalculatorFactory calculator) {
        // Writes the package-private field directly. This must happen before the fragment binds
        // its views.
        instance.calculator = calculator;
    }

    /**
     * Currency settings holder for the fragment
     *
     * @param instance instance of the fragment
     * @param currencySettings reference to the settings instance
     */
    public static void injectCurrencySettings(FixedDepositCalculatorFragment instance, KeyValueDatabase currencySettings) {
        // bindViews and every result display read the currency symbol through this reference.
        instance.currencySettings = currencySettings;
    }
}
