package com.finance.emi.calculate.modules.emi_module.data;

/**
 * Represents a single row in the EMI amortization schedule.
 *
 * Each row contains:
 * - Installment number
 * - Due date
 * - Principal portion
 * - Interest portion
 * - Remaining balance
 */

public class ScheduleRow {
    /**
     * No constructor sets these; unset numbers read 0 and date reads null.
     */
    public int iSerial;
    public String iYearMonth;
    public double principalPart;
    public double iInterest;
    public double balance;
}
