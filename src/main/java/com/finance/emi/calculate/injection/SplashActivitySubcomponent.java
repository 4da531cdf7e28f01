/*
 * Holds only a Builder type: an AndroidInjector for SplashActivity whose nested BuilderBase
 * extends AndroidInjector.Builder for that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.SplashActivity;

public abstract class SplashActivitySubcomponent {
    public interface Builder extends AndroidInjector<SplashActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<SplashActivity> {}
    }
}
