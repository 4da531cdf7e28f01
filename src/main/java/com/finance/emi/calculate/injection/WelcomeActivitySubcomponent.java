/*
 * Holds only a Builder type: an AndroidInjector for WelcomeActivity whose nested BuilderBase
 * extends AndroidInjector.Builder for that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.financial.calculator.ui.WelcomeActivity;

public abstract class WelcomeActivitySubcomponent {
    public interface Builder extends AndroidInjector<WelcomeActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<WelcomeActivity> {}
    }
}
