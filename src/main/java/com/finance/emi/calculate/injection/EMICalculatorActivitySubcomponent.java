/*
 * Holds only a Builder type: an AndroidInjector for EMICalculatorActivity whose nested abstract
 * BuilderBase extends AndroidInjector.Builder for that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorActivity;

public abstract class EMICalculatorActivitySubcomponent {
    public interface Builder extends AndroidInjector<EMICalculatorActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<EMICalculatorActivity> {}
    }
}
