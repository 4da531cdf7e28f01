/*
 * Holds one mutable loan record: start and end dates, principal, rate, interest, emi, a month
 * count and two text fields. Dates come in as epoch milliseconds and are kept as Calendar objects.
 * A copy constructor clones another entry field by field. Nothing here computes or checks the
 * numbers; each holds whatever a caller sets.
 */
package com.finance.emi.calculate.financial.calculator.model;

import java.util.Calendar;

public class LoanEntry {
    /**
     * Stays null until setStartDate runs, and endDate likewise stays null until setEndDate runs.
     */
    private Calendar startDate;
    private Calendar endDate;
    private double principal, rate, interest, emi;
    private int months;
    private String label, note;

    public LoanEntry() {
    }

    /**
     * Copies every field except label, which stays null in the new entry; the two dates are copied
     * as references, so both entries share the same Calendar objects.
     */
    public LoanEntry(LoanEntry loanEntry) {
        this.startDate = loanEntry.getStartDate();
        this.endDate = loanEntry.getEndDate();
        this.principal = loanEntry.getPrincipal();
        this.rate = loanEntry.getRate();
        this.interest = loanEntry.getInterest();
        this.emi = loanEntry.getEmi();
        this.note = loanEntry.getNote();
        this.months = loanEntry.getMonths();
    }

    public Calendar getStartDate() {
        return startDate;
    }

    /**
     * Builds a fresh Calendar in the default time zone and locale and sets it to the given epoch
     * milliseconds, so any Calendar held before is replaced rather than changed.
     */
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

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getEmi() {
        return emi;
    }

    public void setEmi(double emi) {
        this.emi = emi;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
