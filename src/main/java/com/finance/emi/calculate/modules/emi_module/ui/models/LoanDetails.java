/*
 * Holds the base loan inputs mapped by Gson: loan type and profile name as strings, and principal,
 * interest and tenure as doubles. Tenure being a double allows fractional values, and nothing here
 * fixes units or checks ranges. Gson fills fields by reflection, so a JSON key that is absent
 * leaves that field at its default of null or zero.
 */
package com.finance.emi.calculate.modules.emi_module.ui.models;

import com.google.gson.annotations.SerializedName;

public class LoanDetails {
    @SerializedName("loanType")
    private String loanType;
    @SerializedName("profileName")
    private String profileName;
    @SerializedName("principalAmount")
    private double principalAmount;
    @SerializedName("interest")
    private double interest;
    @SerializedName("loanTenure")
    private double loanTenure;

    public String getLoanType() {
        return loanType;
    }

    public void setPrincipalAmount(double principalAmount) {
        this.principalAmount = principalAmount;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public void setProfileName(String i_ProfileName) {
        profileName = i_ProfileName;
    }

    public double getPrincipalAmount() {
        return principalAmount;
    }

    public void setLoanTenure(double loanTenure) {
        this.loanTenure = loanTenure;
    }


    public double getInterest() {
        return interest;
    }

    public double getLoanTenure() {
        return loanTenure;
    }
}
