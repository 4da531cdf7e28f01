/*
 * Static setters that write straight into a fragment's package-private calculator and database
 * fields without checks, so a later call replaces the earlier value and null is stored as given.
 */
package com.finance.emi.calculate.modules.simple_compound_module.fragment;

import com.finance.emi.calculate.financial.calculator.menu.CalculatorFactory;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class SimpleCompoundCalculatorInjector {
    public static void setCalculator(
            SimpleCompoundCalculatorFragment instance, CalculatorFactory calculator) {
        instance.calculator = calculator;
    }

    public static void setDatabase(
            SimpleCompoundCalculatorFragment instance, KeyValueDatabase database) {
        instance.database = database;
    }

}
