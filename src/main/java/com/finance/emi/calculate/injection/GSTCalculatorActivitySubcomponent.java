package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.gst_vat_module.GSTCalculatorActivity;

/**
 * Holder for the GSTCalculatorActivity injector type; it declares no members.
 */
public abstract class GSTCalculatorActivitySubcomponent {
    public interface Injector extends b_2<GSTCalculatorActivity> {
        public abstract static class Builder extends b_2.a_2<GSTCalculatorActivity> {}
    }
}
