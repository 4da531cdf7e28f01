/*
 * Supplies a LoanProfilesProListActivity with two stores through separate static setters. The
 * KeyValueDatabase becomes appSettings and the ProfileRepository becomes profileRepository, and
 * each setter is independent of the other.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.ProfileRepository;

public final class LoanProfilesProListActivityInjector {

    public static void setSummaryModel(LoanProfilesProListActivity instance, KeyValueDatabase model) {
        instance.appSettings = model;
    }
    public static void setListModel(LoanProfilesProListActivity instance, ProfileRepository model) {
        instance.profileRepository = model;
    }
}
