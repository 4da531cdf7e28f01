/*
 * Holds a loan's account number, lender name and contact phone and email as plain strings, with a
 * getter and setter each and no validation. The Gson SerializedName keys match the field names, so
 * the JSON keys stay fixed even if a field is renamed, as long as the annotation is kept. Every
 * field is null until a setter or Gson fills it.
 */
package com.finance.emi.calculate.modules.emi_module.ui.models;

import com.google.gson.annotations.SerializedName;

public class AccountDetails {
    @SerializedName("loanAccountNumber")
    private String loanAccountNumber;
    @SerializedName("loanTakenFrom")
    private String loanTakenFrom;
    @SerializedName("contactNumber")
    private String contactNumber;
    @SerializedName("contactEmail")
    private String contactEmail;

    public String getLoanAccountNumber() {
        return loanAccountNumber;
    }

    public void setLoanAccountNumber(String loanAccountNumber) {
        this.loanAccountNumber = loanAccountNumber;
    }

    public String getLoanTakenFrom() {
        return loanTakenFrom;
    }

    public void setLoanTakenFrom(String loanTakenFrom) {
        this.loanTakenFrom = loanTakenFrom;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }
}
