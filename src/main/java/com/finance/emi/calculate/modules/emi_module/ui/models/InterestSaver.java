/*
 * Holds an interest-saver entry: a mode string, an amount and a month as a double, read and
 * written by Gson under keys equal to the field names. Setters store values as given without
 * checks; a new object has a null mode and zero amount and month.
 */
package com.finance.emi.calculate.modules.emi_module.ui.models;

import com.google.gson.annotations.SerializedName;

public class InterestSaver {
    @SerializedName("interestSaverMode")
    private String interestSaverMode;
    @SerializedName("interestSaverAmount")
    private double interestSaverAmount;
    @SerializedName("month")
    private double month;

    public double getInterestSaverAmount() {
        return interestSaverAmount;
    }

    public void setInterestSaverAmount(double interestSaverAmount) {
        this.interestSaverAmount = interestSaverAmount;
    }

    public void setInterestSaverMode(String interestSaverMode) {
        this.interestSaverMode = interestSaverMode;
    }

    public String getInterestSaverMode() {
        return interestSaverMode;
    }

    public void setMonth(double month) {
        this.month = month;
    }

    public double getMonth() {
        return month;
    }
}
