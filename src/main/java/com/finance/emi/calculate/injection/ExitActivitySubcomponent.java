/*
 * Holds only a Builder type: an AndroidInjector for ExitActivity whose nested BuilderBase extends
 * AndroidInjector.Builder for the same activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.financial.calculator.ui.ExitActivity;

public abstract class ExitActivitySubcomponent {
    public interface Builder extends AndroidInjector<ExitActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<ExitActivity> {}
    }
}
