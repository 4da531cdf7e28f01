/*
 * Assigns the given KeyValueDatabase to the activity's preferences field, injecting the store from
 * outside.
 */
package com.finance.emi.calculate.financial.calculator.ui;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class WelcomeActivityInjector{
    public static void injectEmiDatabase(WelcomeActivity activity, KeyValueDatabase store){
        activity.preferences = store;
    }
}
