/*
 * Holds only a Builder type: an AndroidInjector for CompareLoanActivity whose nested BuilderBase
 * extends AndroidInjector.Builder for that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.CompareLoanActivity;

public abstract class CompareLoanActivitySubcomponent {
    public interface Builder extends AndroidInjector<CompareLoanActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<CompareLoanActivity> {}
    }
}
