package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.financial.calculator.ui.WelcomeActivity;

/**
 * Holder for the WelcomeActivity injector type; it declares no members.
 */
public abstract class WelcomeActivitySubcomponent {
    public interface Injector extends b_2<WelcomeActivity> {
        public abstract static class Builder extends b_2.a_2<WelcomeActivity> {}
    }
}
