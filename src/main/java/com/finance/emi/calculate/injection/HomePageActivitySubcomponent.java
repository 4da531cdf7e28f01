package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.financial.calculator.ui.HomePageActivity;

/**
 * Holder for the HomePageActivity injector type; it declares no members.
 */
public abstract class HomePageActivitySubcomponent {
    public interface Injector extends b_2<HomePageActivity> {
        public abstract static class Builder extends b_2.a_2<HomePageActivity> {}
    }
}
