/*
 * Holds one repayment entry: a mode string, an amount, a month as a double and an int effect code,
 * each under a JSON key equal to its field name. Of the Gson models in this package it alone
 * implements Serializable; with no serialVersionUID declared, the runtime derives one from the
 * class shape, so changing the fields changes it.
 */
package com.finance.emi.calculate.modules.emi_module.ui.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Repayment implements Serializable {
    @SerializedName("repaymentMode")
    private String repaymentMode;
    @SerializedName("repaymentAmount")
    private double repaymentAmount;
    @SerializedName("month")
    private double month;
    @SerializedName("effectOfRepayment")
    private int effectOfRepayment;

    public String getRepaymentMode() {
        return repaymentMode;
    }

    public void setRepaymentAmount(double repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public void setEffectOfRepayment(int effectOfRepayment) {
        this.effectOfRepayment = effectOfRepayment;
    }

    public void setRepaymentMode(String repaymentMode) {
        this.repaymentMode = repaymentMode;
    }

    public double getRepaymentAmount() {
        return repaymentAmount;
    }

    public void setMonth(double month) {
        this.month = month;
    }

    public double getMonth() {
        return month;
    }

    public int getEffectOfRepayment() {
        return effectOfRepayment;
    }

}
