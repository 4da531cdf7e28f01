/*
 * Callback through which a LoanDetails object is handed to the implementer.
 */
package com.finance.emi.calculate.modules.emi_module.ui.listeners;

import com.finance.emi.calculate.modules.emi_module.ui.models.LoanDetails;

public interface LoanDetailsListener {
    void onLoanDetailsChanged(LoanDetails loanDetails);
}
