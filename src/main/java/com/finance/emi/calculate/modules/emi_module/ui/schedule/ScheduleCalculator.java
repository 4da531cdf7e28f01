/*
 * Declares the contract for turning loan terms and their adjustments into a month-by-month list of
 * LoanCalculationState rows.
 */
package com.finance.emi.calculate.modules.emi_module.ui.schedule;

import com.finance.emi.calculate.modules.emi_module.ui.models.FeesCharges;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestChange;
import com.finance.emi.calculate.modules.emi_module.ui.models.InterestSaver;
import com.finance.emi.calculate.modules.emi_module.ui.models.LoanCalculationState;
import com.finance.emi.calculate.modules.emi_module.ui.models.Moratorium;
import com.finance.emi.calculate.modules.emi_module.ui.models.Repayment;

import java.util.ArrayList;

public interface ScheduleCalculator {
    /**
     * startDate is in epoch milliseconds and sets the first row's month and year; intrRate is an
     * annual percentage, which the implementation divides by 1200; loanTenureYears may be
     * fractional; and each list may be null or empty when that adjustment is unused.
     */
    ArrayList<LoanCalculationState> calculateSchedule(long startDate, double amount, double loanTenureYears, double intrRate,
                                                      ArrayList<FeesCharges> feesChargesList,
                                                      ArrayList<InterestChange> interestChangeList,
                                                      ArrayList<InterestSaver> interestSaverList,
                                                      ArrayList<Repayment> repaymentList,
                                                      ArrayList<Moratorium> moratoriumList
    );
}
