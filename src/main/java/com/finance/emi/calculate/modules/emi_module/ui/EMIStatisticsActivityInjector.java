package com.finance.emi.calculate.modules.emi_module.ui;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class EMIStatisticsActivityInjector {
    /**
     * Stores the database in the activity's database field; call before it is read.
     */
    public static void setModel(EMIStatisticsActivity instance, KeyValueDatabase model) {
        instance.database = model;
    }
}
