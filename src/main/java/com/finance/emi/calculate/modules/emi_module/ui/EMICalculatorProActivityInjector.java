/*
 * Gives an EMICalculatorProActivity its KeyValueDatabase by writing it straight into the
 * activity's preferences field.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class EMICalculatorProActivityInjector {
    public static void setModel(EMICalculatorProActivity instance, KeyValueDatabase model) {
        instance.preferences = model;
    }
}
