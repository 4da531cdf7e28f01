package com.finance.emi.calculate.modules.emi_module.ui;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class CompareLoanActivityInjector {
    /**
     * Stores the database in settings; call before the activity reads it.
     */
    public static void setModel(CompareLoanActivity instance, KeyValueDatabase model) {
        instance.settings = model;
    }
}
