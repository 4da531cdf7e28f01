package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorActivity;

/**
 * Holder for the EMICalculatorActivity injector type; it declares no members.
 */
public abstract class EMICalculatorActivitySubcomponent {
    public interface Injector extends b_2<EMICalculatorActivity> {
        public abstract static class Builder extends b_2.a_2<EMICalculatorActivity> {}
    }
}
