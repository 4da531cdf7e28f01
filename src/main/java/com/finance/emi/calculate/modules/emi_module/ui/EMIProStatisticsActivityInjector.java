/*
 * Supplies an EMIProStatisticsActivity with two stores through separate static setters. The
 * KeyValueDatabase goes into preferences and the ProfileDatabaseHelper into profileStore, and each
 * setter writes only its own field.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.ProfileDatabaseHelper;

public final class EMIProStatisticsActivityInjector {
    public static void setSummaryModel(EMIProStatisticsActivity instance, KeyValueDatabase model) {
        instance.preferences = model;
    }
    public static void setStatsModel(EMIProStatisticsActivity instance, ProfileDatabaseHelper model) {
        instance.profileStore = model;
    }
}
