/*
 * Declares only a Builder that is an AndroidInjector for HomeLoanEligibilityActivity, with an
 * abstract nested BuilderBase extending AndroidInjector.Builder of that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.HomeLoanEligibilityActivity;

public abstract class HomeLoanEligibilityActivitySubcomponent {
    public interface Builder extends AndroidInjector<HomeLoanEligibilityActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<HomeLoanEligibilityActivity> {}
    }
}
