package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.simple_compound_module.SimpleCompoundInterestCalculatorActivity;

/**
 * Holder for the SimpleCompoundInterestCalculatorActivity injector type; it declares no members.
 */
public abstract class SimpleCompoundInterestCalculatorActivitySubcomponent {
    public interface Injector extends b_2<SimpleCompoundInterestCalculatorActivity> {
        public abstract static class Builder extends b_2.a_2<SimpleCompoundInterestCalculatorActivity> {}
    }
}
