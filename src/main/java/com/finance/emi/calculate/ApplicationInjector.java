/*
 * Assigns the given settings store to the application's package-private settings field, which has
 * no setter of its own.
 */
package com.finance.emi.calculate;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class ApplicationInjector {
    public static void injectSettings(
            FinancialCalculatorApplication instance, KeyValueDatabase settings) {
        instance.settings = settings;
    }
}
