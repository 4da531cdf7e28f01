/*
 * Callback through which an AccountDetails object is handed to the implementer.
 */
package com.finance.emi.calculate.modules.emi_module.ui.listeners;

import com.finance.emi.calculate.modules.emi_module.ui.models.AccountDetails;

public interface AccountDetailsListener {
    void onAccountDetailsChanged(AccountDetails accountDetails);
}
