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
 * - Term
 * - Start/End date
 * - Currency information
 * - EMI amount
 * - Memo or reference info
 */
public class LoanDetails implements Serializable {

    /**
     * The constructor never sets totalInterest, totalPayment or principalPaid; they read 0 until
     * the matching setters store computed results.
     */
    private double totalInterest;
    private double totalPayment;
    private int months;
    private double principalPaid;
    private String label;
    private int id;

    /**
     * rate and interestRate are separate fields, each passed in by the constructor; nothing here
     * keeps them in step.
     */
    private double principal;
    private double rate;
    private double term;
    private double downPayment;
    private String currencyCode;
    private String currencyName;
    private String currencySymbol;
    private String startDate;
    private String endDate;
    private boolean active;

    private String memo;
    private String reference;
    private String branch;
    private String owner;
    private long timestamp;

    private double emi;
    private double interestRate;
    private String format;
    /**
     * Prepayment, its rate, moratorium, rate change, balloon and fee are set only through setters,
     * so an object built by the constructor holds 0 for each.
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

    // Constructor with the stored loan fields; "active" is parsed from "true"/other text
    public LoanDetails(int id, String label, double principal, double rate, double term, double downPayment, double emi,
                       double interestRate, String active, String memo, String reference, String owner,
                       String branch, Long timestamp, String format, String currencyCode,
                       String currencyName, String currencySymbol, String startDate, String endDate, int months) {
        this.id = id;
        this.label = label;
        this.principal = principal;
        this.rate = rate;
        this.term = term;
        this.downPayment = downPayment;
        this.currencyCode = currencyCode;
        this.currencyName = currencyName;
        this.currencySymbol = currencySymbol;
        this.startDate = startDate;
        this.endDate = endDate;
        // Only the exact lowercase text "true" gives true; null, empty, "TRUE" or "1" all give
        // false.
        this.active = active != null && active.length() > 0 ? active.equals("true") : false;
        this.memo = memo;
        this.reference = reference;
        this.branch = branch;
        this.owner = owner;
        // A null Long leaves timestamp at 0; assigning it directly would unbox null and throw
        // NullPointerException.
        if(timestamp != null) this.timestamp = timestamp;
        this.emi = emi;
        this.interestRate = interestRate;
        this.format = format;
        // A null format falls back to the static LoanTypeSpinnerAdapter.lastLoanTypeCode as read
        // at construction; later changes to that field do not update this object.
        if(this.format == null){
            this.format = LoanTypeSpinnerAdapter.lastLoanTypeCode;
        }
        this.months = months;
    }

    public double getTotalInterest() {
        return totalInterest;
    }

    public double getTotalPayment() {
        return totalPayment;
    }

    public int getMonths() {
        return months;
    }

    public double getPrincipalPaid() {
        return principalPaid;
    }

    public String getLabel() {
        return label;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setDownPayment(double downPayment) {
        this.downPayment = downPayment;
    }

    public void setMoratorium(int moratorium) {
        this.moratorium = moratorium;
    }

    public int getId() {
        return id;
    }

    public void setEmi(double emi) {
        this.emi = emi;
    }

    public double getPrincipal() {
        return principal;
    }

    public void setPrepayment(double prepayment) {
        this.prepayment = prepayment;
    }

    public double getRate() {
        return rate;
    }

    public void setPrepaymentRate(double prepaymentRate) {
        this.prepaymentRate = prepaymentRate;
    }

    public double getTerm() {
        return term;
    }

    public void setRateChange(double rateChange) {
        this.rateChange = rateChange;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public void setBalloon(double balloon) {
        this.balloon = balloon;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setTotalPayment(double totalPayment) {
        this.totalPayment = totalPayment;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setPrincipalPaid(double principalPaid) {
        this.principalPaid = principalPaid;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getEmi() {
        return emi;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public boolean isActive() {
        return active;
    }

    public String getMemo() {
        return memo;
    }


    public String getReference() {
        return reference;
    }


    public String getOwner() {
        return owner;
    }

    public String getBranch() {
        return branch;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getFormat() {
        return format;
    }

    public double getPrepayment() {
        return prepayment;
    }

    public double getPrepaymentRate() {
        return prepaymentRate;
    }

    public int getMoratorium() {
        return moratorium;
    }

    public double getRateChange() {
        return rateChange;
    }

    public double getBalloon() {
        return balloon;
    }

    public double getFee() {
        return fee;
    }
}
