/*
 * Declares only a Builder that is an AndroidInjector for RecurringDepositCalculatorActivity, with
 * an abstract nested BuilderBase extending AndroidInjector.Builder of that same activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.rd_module.RecurringDepositCalculatorActivity;

public abstract class RecurringDepositCalculatorActivitySubcomponent {
    public interface Builder extends AndroidInjector<RecurringDepositCalculatorActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<RecurringDepositCalculatorActivity> {}
    }
}
