package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.gst_vat_module.VATCalculatorActivity;

/**
 * Holder for the VATCalculatorActivity injector type; it declares no members.
 */
public abstract class VATCalculatorActivitySubcomponent {
    public interface Injector extends b_2<VATCalculatorActivity> {
        public abstract static class Builder extends b_2.a_2<VATCalculatorActivity> {}
    }
}
