/*
 * Holds only a Builder type: an AndroidInjector for PPFCalculatorActivity whose nested abstract
 * BuilderBase extends AndroidInjector.Builder for that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity;

public abstract class PPFCalculatorActivitySubcomponent {
    public interface Builder extends AndroidInjector<PPFCalculatorActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<PPFCalculatorActivity> {}
    }
}
