/*
 * Holds only a Builder type: an AndroidInjector for GSTCalculatorActivity whose nested abstract
 * BuilderBase extends AndroidInjector.Builder for that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.gst_vat_module.GSTCalculatorActivity;

public abstract class GSTCalculatorActivitySubcomponent {
    public interface Builder extends AndroidInjector<GSTCalculatorActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<GSTCalculatorActivity> {}
    }
}
