/*
 * Gives an EMICalculatorActivity its KeyValueDatabase by writing it straight into the activity's
 * settings field.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class EMICalculatorActivityInjector {
    public static void setModel(EMICalculatorActivity instance, KeyValueDatabase model) {
        instance.settings = model;
    }
}
