/*
 * Holds only a Builder type: an AndroidInjector for HomePageActivity whose nested BuilderBase
 * extends AndroidInjector.Builder for that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.financial.calculator.ui.HomePageActivity;

public abstract class HomePageActivitySubcomponent {
    public interface Builder extends AndroidInjector<HomePageActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<HomePageActivity> {}
    }
}
