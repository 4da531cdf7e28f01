/*
 * Holds only a Builder type: an AndroidInjector for EMICalculatorProActivity whose nested abstract
 * BuilderBase extends AndroidInjector.Builder for that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorProActivity;

public abstract class EMICalculatorProActivitySubcomponent {
    public interface Builder extends AndroidInjector<EMICalculatorProActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<EMICalculatorProActivity> {}
    }
}
