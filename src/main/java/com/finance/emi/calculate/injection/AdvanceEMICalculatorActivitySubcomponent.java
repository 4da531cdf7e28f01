package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.AdvanceEMICalculatorActivity;

/**
 * Holder for the AdvanceEMICalculatorActivity injector type; it declares no members.
 */
public abstract class AdvanceEMICalculatorActivitySubcomponent {
    public interface Injector extends b_2<AdvanceEMICalculatorActivity> {
        public abstract static class Builder extends b_2.a_2<AdvanceEMICalculatorActivity> {}
    }
}
