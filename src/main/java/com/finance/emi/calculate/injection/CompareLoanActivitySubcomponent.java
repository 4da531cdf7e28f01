package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.CompareLoanActivity;

/**
 * Holder for the CompareLoanActivity injector type; it declares no members.
 */
public abstract class CompareLoanActivitySubcomponent {
    public interface Injector extends b_2<CompareLoanActivity> {
        public abstract static class Builder extends b_2.a_2<CompareLoanActivity> {}
    }
}
