/*
 * Holds one loan's stored inputs and computed figures as a mutable Serializable bean. The long
 * constructor copies the stored fields, turns the yearly text into a boolean, guards the boxed
 * timestamp and fills a null loan type from the spinner adapter's static field. The no-argument
 * constructor leaves every field at its Java default: 0, false or null. Calculated values such as
 * prepayment, rate change, balloon, fee and the paid totals arrive later through setters. The
 * schedule adjustments stay as raw JSON strings that this class never parses.
 */
package com.finance.emi.calculate.modules.emi_module.data;

import com.finance.emi.calculate.modules.emi_module.ui.adapter.LoanTypeSpinnerAdapter;

import java.io.Serializable;

/**
 * Represents a Loan Details model for EMI calculations.
 *
 * Stores loan details such as:
 * - ID and label
 * - Loan amount
 * - Interest rate
 * - Tenure in months
 * - First EMI date
 * - Repayments, rate changes, fees, savers and moratoriums as JSON
 * - EMI amount
 * - Lender and contact details
 */
public class LoanDetails implements Serializable {

    /**
     * The constructor never sets prepaymentPaid, totalPayment or principalPaid; they read 0 until
     * the matching setters store computed results.
     */
    private double prepaymentPaid;
    private double totalPayment;
    /**
     * Stored exactly as the constructor receives it; no setter exists, so this value cannot change
     * afterwards.
     */
    private int notification;
    private double principalPaid;
    private String label;
    /**
     * Set only by the long constructor and has no setter, so an object built with the no-argument
     * constructor keeps id 0.
     */
    private int id;

    /**
     * tenureMonths and totalRepayment are separate fields, each passed in by the constructor; nothing here
     * keeps them in step.
     */
    private double principal;
    private double tenureMonths;
    private double interestRate;
    private double emi;
    /**
     * These five JSON strings are stored as given, nulls included, and are not validated or parsed
     * here; callers must decode them.
     */
    private String feesChargesJson;
    private String interestSaversJson;
    private String moratoriumsJson;
    private String repaymentsJson;
    private String interestChangesJson;
    /**
     * Only the exact lowercase text "true" makes this true. For example, "TRUE", "1", "" and null
     * all give false.
     */
    private boolean yearly;

    private String loanAccountNumber;
    private String loanTakenFrom;
    private String contactEmail;
    private String contactNumber;
    /**
     * A primitive long, so a loan built without a timestamp reads 0 rather than null.
     */
    private long timestamp;

    private double totalInterest;
    private double totalRepayment;
    /**
     * The constructor never leaves this null, but setLoanType can.
     */
    private String loanType;
    /**
     * The constructor does not set prepayment, prepaymentRate, moratorium, rateChange, balloon or
     * fee either; each reads 0 until its setter runs.
     */
    private double prepayment;
    private double prepaymentRate;
    private int moratorium;
    private double rateChange;
    private double balloon;
    private double fee;

    // Default constructor
    public LoanDetails() {
    }

    // Constructor with the stored loan fields; "yearly" is parsed from "true"/other text
    public LoanDetails(int id, String label, double principal, double tenureMonths, double interestRate, double emi, double totalInterest,
                       double totalRepayment, String yearly, String loanAccountNumber, String loanTakenFrom, String contactNumber,
                       String contactEmail, Long timestamp, String loanType, String feesChargesJson,
                       String interestSaversJson, String moratoriumsJson, String repaymentsJson, String interestChangesJson, int notification) {
        this.id = id;
        this.label = label;
        this.principal = principal;
        this.tenureMonths = tenureMonths;
        this.interestRate = interestRate;
        this.emi = emi;
        this.feesChargesJson = feesChargesJson;
        this.interestSaversJson = interestSaversJson;
        this.moratoriumsJson = moratoriumsJson;
        this.repaymentsJson = repaymentsJson;
        this.interestChangesJson = interestChangesJson;
        // The null check runs first, so a null string never reaches equals. An empty string is
        // already caught by the length test and yields false.
        this.yearly = yearly != null && yearly.length() > 0 ? yearly.equals("true") : false;
        this.loanAccountNumber = loanAccountNumber;
        this.loanTakenFrom = loanTakenFrom;
        this.contactEmail = contactEmail;
        this.contactNumber = contactNumber;
        // Assigning a null Long to the primitive field would unbox it and throw
        // NullPointerException, so a null argument leaves the default 0.
        if(timestamp != null) this.timestamp = timestamp;
        this.totalInterest = totalInterest;
        this.totalRepayment = totalRepayment;
        this.loanType = loanType;
        // A null loanType falls back to the static LoanTypeSpinnerAdapter.lastLoanTypeCode as read
        // at construction; later changes to that field do not update this object.
        if(this.loanType == null){
            this.loanType = LoanTypeSpinnerAdapter.lastLoanTypeCode;
        }
        // Copied last and unchanged; no setter exists for it.
        this.notification = notification;
    }

    public double getPrepaymentPaid() {
        return prepaymentPaid;
    }

    public double getTotalPayment() {
        return totalPayment;
    }

    public int getNotification() {
        return notification;
    }

    public double getPrincipalPaid() {
        return principalPaid;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Unlike the constructor, this setter stores null as given without the adapter fallback.
     */
    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public void setEmi(double emi) {
        this.emi = emi;
    }

    public void setMoratorium(int moratorium) {
        this.moratorium = moratorium;
    }

    /**
     * Returns 0 for an object built with the no-argument constructor.
     */
    public int getId() {
        return id;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrepayment(double prepayment) {
        this.prepayment = prepayment;
    }

    public double getTenureMonths() {
        return tenureMonths;
    }

    public void setPrepaymentRate(double prepaymentRate) {
        this.prepaymentRate = prepaymentRate;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setRateChange(double rateChange) {
        this.rateChange = rateChange;
    }

    public double getEmi() {
        return emi;
    }

    public void setBalloon(double balloon) {
        this.balloon = balloon;
    }

    public String getFeesChargesJson() {
        return feesChargesJson;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getInterestSaversJson() {
        return interestSaversJson;
    }

    /**
     * This and the other result setters overwrite without checks, so negative or NaN values are
     * kept as given.
     */
    public void setPrepaymentPaid(double prepaymentPaid) {
        this.prepaymentPaid = prepaymentPaid;
    }

    public String getMoratoriumsJson() {
        return moratoriumsJson;
    }

    public void setTotalPayment(double totalPayment) {
        this.totalPayment = totalPayment;
    }

    public String getRepaymentsJson() {
        return repaymentsJson;
    }

    public void setPrincipalPaid(double principalPaid) {
        this.principalPaid = principalPaid;
    }

    public String getInterestChangesJson() {
        return interestChangesJson;
    }

    public double getTotalInterest() {
        return totalInterest;
    }

    public double getTotalRepayment() {
        return totalRepayment;
    }

    /**
     * Reflects only the constructor's parse; no setter exists to change it later.
     */
    public boolean isYearly() {
        return yearly;
    }

    public String getLoanAccountNumber() {
        return loanAccountNumber;
    }


    public String getLoanTakenFrom() {
        return loanTakenFrom;
    }


    public String getContactNumber() {
        return contactNumber;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * Returns 0 when the constructor received a null timestamp or the no-argument constructor was
     * used.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getLoanType() {
        return loanType;
    }

    public double getPrepayment() {
        return prepayment;
    }

    public double getPrepaymentRate() {
        return prepaymentRate;
    }

    /**
     * An int, unlike the other figures here, so a caller's fractional moratorium must be converted
     * before setMoratorium.
     */
    public int getMoratorium() {
        return moratorium;
    }

    public double getRateChange() {
        return rateChange;
    }

    public double getBalloon() {
        return balloon;
    }

    /**
     * Returns 0 until setFee has been called, whichever constructor built the object.
     */
    public double getFee() {
        return fee;
    }
}
