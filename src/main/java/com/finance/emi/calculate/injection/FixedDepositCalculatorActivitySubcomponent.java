/*
 * Declares only a Builder that is an AndroidInjector for FixedDepositCalculatorActivity, with an
 * abstract nested BuilderBase extending AndroidInjector.Builder of that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.fd_module.FixedDepositCalculatorActivity;

public abstract class FixedDepositCalculatorActivitySubcomponent {
    public interface Builder extends AndroidInjector<FixedDepositCalculatorActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<FixedDepositCalculatorActivity> {}
    }
}
