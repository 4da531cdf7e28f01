package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity;

/**
 * Holder for the RecurringDepositCalculatorActivity injector type; it declares no members.
 */
public abstract class RecurringDepositCalculatorActivitySubcomponent {
    public interface Injector extends b_2<RecurringDepositCalculatorActivity> {
        public abstract static class Builder extends b_2.a_2<RecurringDepositCalculatorActivity> {}
    }
}
