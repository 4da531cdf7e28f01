package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.CreateLoanProfileProActivity;

/**
 * Holder for the CreateLoanProfileProActivity injector type; it declares no members.
 */
public abstract class CreateLoanProfileProActivitySubcomponent {
    public interface Injector extends b_2<CreateLoanProfileProActivity> {
        public abstract static class Builder extends b_2.a_2<CreateLoanProfileProActivity> {}
    }
}
