/*
 * Gives a CreateLoanProfileProActivity its ProfileDatabaseHelper by assigning the activity's
 * repository field directly.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import com.finance.emi.calculate.modules.emi_module.database.ProfileDatabaseHelper;

public final class CreateLoanProfileProActivityInjector {
    public static void setModel(CreateLoanProfileProActivity instance, ProfileDatabaseHelper model) {
        instance.repository = model;
    }
}
