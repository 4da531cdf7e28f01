/*
 * Static setters store a KeyValueDatabase and a ProfileRepository into an AppAlarmReceiver's
 * package-visible fields, which must both be set before its onReceive reads them.
 */
package com.finance.emi.calculate.modules.emi_module.ui.receiver;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;
import com.finance.emi.calculate.modules.emi_module.database.ProfileRepository;

public final class AppAlarmReceiverInjector {
    public static void setEmiPreferences(AppAlarmReceiver appAlarmReceiver, KeyValueDatabase keyValueDatabase) {
        appAlarmReceiver.emiPreferences = keyValueDatabase;
    }

    public static void setLoanRepository(AppAlarmReceiver appAlarmReceiver, ProfileRepository profileRepository) {
        appAlarmReceiver.loanRepository = profileRepository;
    }
}
