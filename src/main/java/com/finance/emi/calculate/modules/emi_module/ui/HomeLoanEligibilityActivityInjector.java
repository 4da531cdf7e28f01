/*
 * Gives a HomeLoanEligibilityActivity its KeyValueDatabase by assigning it to the activity's
 * appSettings field.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class HomeLoanEligibilityActivityInjector {
    public static void setSummaryModel(HomeLoanEligibilityActivity instance, KeyValueDatabase appSettings) {
        instance.appSettings = appSettings;
    }
}
