package com.finance.emi.calculate.modules.fd_module;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment;

public abstract class FixedDepositInfoContracts {
    /**
     * Same contract shape as the calculator contract, typed to InfoFragment.
     */
    public interface FixedDepositInfoCallback extends AndroidInjector<InfoFragment> {
        abstract class FixedDepositInfoCallbackAdapter extends AndroidInjector.Builder<InfoFragment> {
        }
    }
}
