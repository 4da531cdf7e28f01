package com.finance.emi.calculate.modules.fd_module;

import a.a.b_2;

import com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment;

public abstract class FixedDepositInfoContracts {
    /**
     * Same contract shape as the calculator contract, typed to InfoFragment.
     */
    public interface FixedDepositInfoCallback extends b_2<InfoFragment> {
        abstract class FixedDepositInfoCallbackAdapter extends b_2.a_2<InfoFragment> {
        }
    }
}
