/*
 * Mutable snapshot of one period of a loan schedule: month index, month number, label and year,
 * principal and rate, EMI figures, the principal and interest split, closing and interest-saver
 * balances, extra payment, fees, balloon amount, interest saved and effective rate, plus three
 * flags. Every field has a getter, and an instance is either built empty with numeric zeros and
 * null strings or copied field by field from another. It implements Serializable, and every field
 * is a primitive or String, so the whole object serializes with no extra setup.
 */
package com.finance.emi.calculate.modules.emi_module.ui.models;

import java.io.Serializable;

public class LoanCalculationState implements Serializable {
    /**
     * monthIndex and month are separate ints; nothing here keeps them in step with each other or
     * with monthLabel and year.
     */
    private int monthIndex;
    private String monthLabel;
    private double principalAmount;
    private double interestRate;
    private int month;
    private double extraPayment;
    private double interestPart;
    private double adjustedEmi;
    private double interestSaved;
    private double effectiveRate;
    private double feesCharges;
    private double emiAmount;
    /**
     * Defaults to true, so a state from the no-argument constructor counts as fixed-EMI until
     * setEmiFixed(false) is called; prepaymentEnabled below starts false.
     */
    private boolean emiFixed = true; // default to fixed emi
    private String schemeName;
    private double emi;
    private double principalPart;
    private double closingBalance;
    private double interestSaverBalance;
    private boolean hasMoratorium;
    private int year;
    private double balloonAmount;
    private boolean prepaymentEnabled = false;

    public LoanCalculationState() {

    }

    /**
     * Copies all 22 fields, assigning hasMoratorium directly rather than through its OR-ing
     * setter. Strings are immutable, so later setter calls on either object never affect the
     * other. A null state throws NullPointerException at the first getter. A field added to the
     * class must also be copied here, or copies will quietly hold its default.
     */
    public LoanCalculationState(LoanCalculationState state) {
        this.monthIndex = state.getMonthIndex();
        this.month = state.getMonth();
        this.principalAmount = state.getPrincipalAmount();
        this.interestRate = state.getInterestRate();
        this.emiAmount = state.getEmiAmount();
        this.emi = state.getEmi();
        this.principalPart = state.getPrincipalPart();
        this.interestPart = state.getInterestPart();
        this.closingBalance = state.getClosingBalance();
        this.interestSaverBalance = state.getInterestSaverBalance();
        this.feesCharges = state.getFeesCharges();
        this.balloonAmount = state.getBalloonAmount();
        this.extraPayment = state.getExtraPayment();
        this.adjustedEmi = state.getAdjustedEmi();
        this.interestSaved = state.getInterestSaved();
        this.effectiveRate = state.getEffectiveRate();
        this.monthLabel = state.getMonthLabel();
        this.schemeName = state.getSchemeName();
        this.emiFixed = state.isEmiFixed();
        this.prepaymentEnabled = state.isPrepaymentEnabled();
        this.hasMoratorium = state.hasMoratorium();
        this.year = state.getYear();
    }

    public int getMonthIndex() {
        return monthIndex;
    }

    public void setFeesCharges(double feesCharges) {
        this.feesCharges = feesCharges;
    }

    public void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }

    public void setMonthLabel(String monthLabel) {
        this.monthLabel = monthLabel;
    }

    public void setEmiFixed(boolean emiFixed) {
        this.emiFixed = emiFixed;
    }

    public int getMonth() {
        return month;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    /**
     * ORs the argument into the flag, so once true it stays true: calling with true and then false
     * leaves it true, and a later false never clears it.
     */
    public void setHasMoratorium(boolean hasMoratorium) {
        this.hasMoratorium = this.hasMoratorium | hasMoratorium;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public double getFeesCharges() {
        return feesCharges;
    }

    public void setPrepaymentEnabled(boolean prepaymentEnabled) {
        this.prepaymentEnabled = prepaymentEnabled;
    }

    public void setEmi(double emi) {
        this.emi = emi;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public double getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalPart(double principalPart) {
        this.principalPart = principalPart;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestPart(double interestPart) {
        this.interestPart = interestPart;
    }

    public double getEmiAmount() {
        return emiAmount;
    }

    public void setClosingBalance(double closingBalance) {
        this.closingBalance = closingBalance;
    }

    public double getEmi() {
        return emi;
    }

    public void setInterestSaverBalance(double interestSaverBalance) {
        this.interestSaverBalance = interestSaverBalance;
    }

    public double getPrincipalPart() {
        return principalPart;
    }

    public void setBalloonAmount(double balloonAmount) {
        this.balloonAmount = balloonAmount;
    }

    public double getInterestPart() {
        return interestPart;
    }

    public void setExtraPayment(double extraPayment) {
        this.extraPayment = extraPayment;
    }

    public double getClosingBalance() {
        return closingBalance;
    }


    public void setAdjustedEmi(double adjustedEmi) {
        this.adjustedEmi = adjustedEmi;
    }

    public double getInterestSaverBalance() {
        return interestSaverBalance;
    }

    public void setInterestSaved(double interestSaved) {
        this.interestSaved = interestSaved;
    }

    public double getBalloonAmount() {
        return balloonAmount;
    }

    public void setEffectiveRate(double effectiveRate) {

        this.effectiveRate = effectiveRate;
    }

    public boolean isEmiFixed() {
        return emiFixed;
    }

    public boolean hasMoratorium() {
        return hasMoratorium;
    }

    public String getMonthLabel() {
        return monthLabel;
    }

    public boolean isPrepaymentEnabled() {
        return prepaymentEnabled;
    }

    public int getYear() {
        return year;
    }

    public double getExtraPayment() {
        return extraPayment;
    }

    public double getAdjustedEmi() {
        return adjustedEmi;
    }

    public double getInterestSaved() {
        return interestSaved;
    }

    public double getEffectiveRate() {
        return effectiveRate;
    }

    public String getSchemeName() {
        return schemeName;
    }
}
