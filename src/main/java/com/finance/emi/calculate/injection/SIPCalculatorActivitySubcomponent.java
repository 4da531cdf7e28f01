package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.sip_module.SIPCalculatorActivity;

/**
 * Holder for the SIPCalculatorActivity injector type; it declares no members.
 */
public abstract class SIPCalculatorActivitySubcomponent {
    public interface Injector extends b_2<SIPCalculatorActivity> {
        public abstract static class Builder extends b_2.a_2<SIPCalculatorActivity> {}
    }
}
