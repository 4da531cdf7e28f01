package com.finance.emi.calculate.modules.fd_module;

import a.a.b_2;

import com.finance.emi.calculate.modules.fd_module.fragments.FixedDepositCalculatorFragment;

public abstract class FixedDepositCalcContracts {

    /**
     * Callback contract typed to FixedDepositCalculatorFragment, with an abstract adapter for the
     * same type.
     */
    public interface FixedDepositCalcCallback extends b_2<FixedDepositCalculatorFragment> {
        abstract class FixedDepositCalcCallbackAdapter extends b_2.a_2<FixedDepositCalculatorFragment> {
        }
    }
}
