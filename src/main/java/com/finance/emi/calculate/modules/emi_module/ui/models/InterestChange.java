/*
 * Holds an interest value, a month kept as a double and an int effect code, each mapped by Gson to
 * a JSON key of the same name. Values are stored exactly as given with no range checks, so zero or
 * negative numbers pass through unchanged.
 */
package com.finance.emi.calculate.modules.emi_module.ui.models;

import com.google.gson.annotations.SerializedName;

public class InterestChange {
    @SerializedName("interest")
    private double interest;
    @SerializedName("month")
    private double month;
    @SerializedName("effectOfInterestChange")
    private int effectOfInterestChange;

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public void setEffectOfInterestChange(int effectOfInterestChange) {
        this.effectOfInterestChange = effectOfInterestChange;
    }

    public double getMonth() {
        return month;
    }

    public void setMonth(double month) {
        this.month = month;
    }

    public int getEffectOfInterestChange() {
        return effectOfInterestChange;
    }

}
