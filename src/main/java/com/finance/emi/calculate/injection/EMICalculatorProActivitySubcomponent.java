package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.EMICalculatorProActivity;

/**
 * Holder for the EMICalculatorProActivity injector type; it declares no members.
 */
public abstract class EMICalculatorProActivitySubcomponent {
    public interface Injector extends b_2<EMICalculatorProActivity> {
        public abstract static class Builder extends b_2.a_2<EMICalculatorProActivity> {}
    }
}
