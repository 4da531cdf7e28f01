/*
 * Dagger subcomponent contract for InfoFragment: an AndroidInjector, with an abstract Builder,
 * that injects members into that fragment.
 */
package com.finance.emi.calculate.modules.fd_module;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.fd_module.fragments.InfoFragment;

public abstract class FixedDepositInfoContracts {
    public interface FixedDepositInfoSubcomponent extends AndroidInjector<InfoFragment> {
        abstract class Builder extends AndroidInjector.Builder<InfoFragment> {
        }
    }
}
