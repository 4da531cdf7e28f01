/*
 * Holds only a Builder type: an AndroidInjector for SIPCalculatorActivity whose nested abstract
 * BuilderBase extends AndroidInjector.Builder for that activity.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity;

public abstract class SIPCalculatorActivitySubcomponent {
    public interface Builder extends AndroidInjector<SIPCalculatorActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<SIPCalculatorActivity> {}
    }
}
