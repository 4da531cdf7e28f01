package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity;

/**
 * Holder for the FixedDepositCalculatorActivity injector type; it declares no members.
 */
public abstract class FixedDepositCalculatorActivitySubcomponent {
    public interface Injector extends b_2<FixedDepositCalculatorActivity> {
        public abstract static class Builder extends b_2.a_2<FixedDepositCalculatorActivity> {}
    }
}
