package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.ppf_module.PPFCalculatorActivity;

/**
 * Holder for the PPFCalculatorActivity injector type; it declares no members.
 */
public abstract class PPFCalculatorActivitySubcomponent {
    public interface Injector extends b_2<PPFCalculatorActivity> {
        public abstract static class Builder extends b_2.a_2<PPFCalculatorActivity> {}
    }
}
