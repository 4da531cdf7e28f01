/*
 * Holds a moratorium period in months as a double and a boolean flag. Gson reads the flag under
 * the key isInterestPayment from the annotation, while the Java setter is named
 * setInterestPayment.
 */
package com.finance.emi.calculate.modules.emi_module.ui.models;

import com.google.gson.annotations.SerializedName;

public class Moratorium {
    @SerializedName("moratoriumPeriodMonth")
    private double moratoriumPeriodMonth;
    @SerializedName("isInterestPayment")
    private boolean isInterestPayment;

    public double getMoratoriumPeriodMonth() {
        return moratoriumPeriodMonth;
    }

    public void setMoratoriumPeriodMonth(double moratoriumPeriodMonth) {
        this.moratoriumPeriodMonth = moratoriumPeriodMonth;
    }

    public void setInterestPayment(boolean interestPayment) {
        isInterestPayment = interestPayment;
    }

    public boolean isInterestPayment() {
        return isInterestPayment;
    }
}
