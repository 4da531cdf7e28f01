/*
 * Declares only a Builder that is an AndroidInjector for LoanProfilesProListActivity, with an
 * abstract nested BuilderBase extending AndroidInjector.Builder of that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.LoanProfilesProListActivity;

public abstract class LoanProfilesProListActivitySubcomponent {
    public interface Builder extends AndroidInjector<LoanProfilesProListActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<LoanProfilesProListActivity> {}
    }
}
