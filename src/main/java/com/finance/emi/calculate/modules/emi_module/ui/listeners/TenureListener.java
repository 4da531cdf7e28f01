package com.finance.emi.calculate.modules.emi_module.ui.listeners;

public interface TenureListener {
    /**
     * Tenure type arrives as a plain int code, the same form LoanCalculationState stores.
     */
    void onTenureSelected(int tenureType);
}
