/*
 * Read access to stored loan profiles: all of them, or only those flagged for notification.
 */
package com.finance.emi.calculate.modules.emi_module.database;

import com.finance.emi.calculate.modules.emi_module.data.LoanDetails;

import java.util.ArrayList;

public interface ProfileRepository {
    ArrayList<LoanDetails> getAllProfiles();

    ArrayList<LoanDetails> getNotifiedProfiles();
}
