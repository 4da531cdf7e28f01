/*
 * Declares only a Builder that is an AndroidInjector for EMIStatisticsActivity, with a nested
 * abstract BuilderBase extending AndroidInjector.Builder of it.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.EMIStatisticsActivity;

public abstract class EMIStatisticsActivitySubcomponent {
    public interface Builder extends AndroidInjector<EMIStatisticsActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<EMIStatisticsActivity> {}
    }
}
