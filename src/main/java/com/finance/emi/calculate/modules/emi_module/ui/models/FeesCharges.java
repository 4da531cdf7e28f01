/*
 * Holds one fee or charge entry for Gson: a mode string, an amount and a starting month kept as a
 * double. The accessor names differ from the JSON keys: getType and setType map to
 * feesChargesMode, getAmount and setAmount to feesChargesAmount, and the starting-month pair to
 * month.
 */
package com.finance.emi.calculate.modules.emi_module.ui.models;

import com.google.gson.annotations.SerializedName;

public class FeesCharges {
    @SerializedName("feesChargesMode")
    private String feesChargesMode;
    @SerializedName("feesChargesAmount")
    private double feesChargesAmount;
    @SerializedName("month")
    private double month;

    public String getType() {
        return feesChargesMode;
    }

    public void setAmount(double feesChargesAmount) {
        this.feesChargesAmount = feesChargesAmount;
    }

    public void setType(String feesChargesMode) {
        this.feesChargesMode = feesChargesMode;
    }

    public double getAmount() {
        return feesChargesAmount;
    }

    public void setStartingMonth(double month) {
        this.month = month;
    }

    public double getStartingMonth() {
        return month;
    }
}
