/*
 * Declares only a Builder that is an AndroidInjector for AdvanceEMICalculatorActivity, with an
 * abstract nested BuilderBase extending AndroidInjector.Builder of that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.AdvanceEMICalculatorActivity;

public abstract class AdvanceEMICalculatorActivitySubcomponent {
    public interface Builder extends AndroidInjector<AdvanceEMICalculatorActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<AdvanceEMICalculatorActivity> {}
    }
}
