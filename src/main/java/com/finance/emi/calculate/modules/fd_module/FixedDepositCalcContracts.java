package com.finance.emi.calculate.modules.fd_module;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.fd_module.fragments.FixedDepositCalculatorFragment;

public abstract class FixedDepositCalcContracts {

    /**
     * Callback contract typed to FixedDepositCalculatorFragment, with an abstract adapter for the
     * same type.
     */
    public interface FixedDepositCalcCallback extends AndroidInjector<FixedDepositCalculatorFragment> {
        abstract class FixedDepositCalcCallbackAdapter extends AndroidInjector.Builder<FixedDepositCalculatorFragment> {
        }
    }
}
