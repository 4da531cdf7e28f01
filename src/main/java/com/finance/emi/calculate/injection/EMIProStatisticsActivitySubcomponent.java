/*
 * Declares only a Builder that is an AndroidInjector for EMIProStatisticsActivity, with a nested
 * abstract BuilderBase extending AndroidInjector.Builder of it.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.EMIProStatisticsActivity;

public abstract class EMIProStatisticsActivitySubcomponent {
    public interface Builder extends AndroidInjector<EMIProStatisticsActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<EMIProStatisticsActivity> {}
    }
}
