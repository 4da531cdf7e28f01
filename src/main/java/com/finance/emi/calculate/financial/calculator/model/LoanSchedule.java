/*
 * Holds the date span and totals of a loan schedule together with its list of LoanEntry rows.
 * Dates are stored as in LoanEntry, built from epoch milliseconds. No total is derived from the
 * entries; the caller sets each one.
 */
package com.finance.emi.calculate.financial.calculator.model;

import java.util.ArrayList;
import java.util.Calendar;

public class LoanSchedule {
    private Calendar startDate;
    private Calendar endDate;
    private double principal, interest, total;
    /**
     * Null until setEntries runs; the setter keeps the caller's own list, so later changes to that
     * list show here too.
     */
    private ArrayList<LoanEntry> entries;

    public LoanSchedule() {
    }

    public ArrayList<LoanEntry> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<LoanEntry> entries) {
        this.entries = entries;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = Calendar.getInstance();
        this.startDate.setTimeInMillis(startDate);
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = Calendar.getInstance();
        this.endDate.setTimeInMillis(endDate);
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrincipal(double principal) {
        this.principal = principal;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
