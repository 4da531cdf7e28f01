package com.finance.emi.calculate.modules.fd_module;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.fd_module.fragments.FixedDepositCalculatorFragment;

public abstract class FixedDepositCalcContracts {

    /**
     * Subcomponent typed to FixedDepositCalculatorFragment, with an abstract builder for the
     * same type.
     */
    public interface FixedDepositCalcSubcomponent extends AndroidInjector<FixedDepositCalculatorFragment> {
        abstract class Builder extends AndroidInjector.Builder<FixedDepositCalculatorFragment> {
        }
    }
}
