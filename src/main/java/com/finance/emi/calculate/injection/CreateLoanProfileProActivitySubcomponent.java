/*
 * Declares only a Builder that is an AndroidInjector for CreateLoanProfileProActivity, with an
 * abstract nested BuilderBase extending AndroidInjector.Builder of that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.CreateLoanProfileProActivity;

public abstract class CreateLoanProfileProActivitySubcomponent {
    public interface Builder extends AndroidInjector<CreateLoanProfileProActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<CreateLoanProfileProActivity> {}
    }
}
