/*
 * Declares only a Builder that is an AndroidInjector for SimpleCompoundInterestCalculatorActivity,
 * with an abstract nested BuilderBase extending AndroidInjector.Builder of that same activity; the
 * outer class adds no members.
 */
package com.finance.emi.calculate.injection;

import dagger.android.AndroidInjector;

import com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity;

public abstract class SimpleCompoundInterestCalculatorActivitySubcomponent {
    public interface Builder extends AndroidInjector<SimpleCompoundInterestCalculatorActivity> {
        public abstract static class BuilderBase extends AndroidInjector.Builder<SimpleCompoundInterestCalculatorActivity> {}
    }
}
