/*
 * Callback receiving Repayment entries, passed together as one ArrayList per call.
 */
package com.finance.emi.calculate.modules.emi_module.ui.listeners;

import com.finance.emi.calculate.modules.emi_module.ui.models.Repayment;
import java.util.ArrayList;

public interface RepaymentListener {
    void onRepaymentsChanged(ArrayList<Repayment> repayments);
}
