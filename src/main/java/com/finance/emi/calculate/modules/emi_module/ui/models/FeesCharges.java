package com.finance.emi.calculate.modules.emi_module.ui.models;

import com.google.gson.annotations.SerializedName;

public class FeesCharges {
    @SerializedName("feesChargesMode")
    private String feesChargesMode;
    @SerializedName("feesChargesAmount")
    private double feesChargesAmount;
    @SerializedName("month")
    private double month;

    public String getFeesChargesMode() {
        return feesChargesMode;
    }

    public void setFeesChargesAmount(double feesChargesAmount) {
        this.feesChargesAmount = feesChargesAmount;
    }

    public void setFeesChargesMode(String feesChargesMode) {
        this.feesChargesMode = feesChargesMode;
    }

    public double getFeesChargesAmount() {
        return feesChargesAmount;
    }

    public void setMonth(double month) {
        this.month = month;
    }

    public double getMonth() {
        return month;
    }
}
