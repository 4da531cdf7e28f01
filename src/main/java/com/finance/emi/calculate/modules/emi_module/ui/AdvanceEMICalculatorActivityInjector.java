/*
 * Writes a KeyValueDatabase into an AdvanceEMICalculatorActivity's currencyConfig field through
 * one stateless static call; the new value replaces whatever the field held.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

/**
 * Sets the settings store on the calculator's currencyConfig field from outside that activity, so
 * the field must stay reachable from this package.
 */
public final class AdvanceEMICalculatorActivityInjector {
    public static void setSettings(AdvanceEMICalculatorActivity instance, KeyValueDatabase settings) {
        instance.currencyConfig = settings;
    }
}
