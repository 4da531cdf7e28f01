/*
 * Sets HomePageActivity's package-private calculatorRepository and preferences fields from outside
 * the class; both must be set before the activity's onCreate uses them.
 */
package com.finance.emi.calculate.financial.calculator.ui;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;
import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class HomePageInjector {
    public static void setCalculatorRepository(HomePageActivity instance, MenuSource value) {
        instance.calculatorRepository = value;
    }

    public static void setPreferences(HomePageActivity instance, KeyValueDatabase value) {
        instance.preferences = value;
    }
}
