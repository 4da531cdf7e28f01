/*
 * Holds only a Builder type: an AndroidInjector for VATCalculatorActivity whose nested abstract
 * BuilderBase extends AndroidInjector.Builder for that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.gst_vat_module.VATCalculatorActivity;

public abstract class VATCalculatorActivitySubcomponent {
    public interface Builder extends AndroidInjector<VATCalculatorActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<VATCalculatorActivity> {}
    }
}
