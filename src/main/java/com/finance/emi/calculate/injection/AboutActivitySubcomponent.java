/*
 * Holds only a Builder type: an AndroidInjector for AboutActivity whose nested BuilderBase extends
 * AndroidInjector.Builder for the same activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.emi_module.ui.AboutActivity;

public abstract class AboutActivitySubcomponent {
    public interface Builder extends AndroidInjector<AboutActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<AboutActivity> {}
    }
}
