package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.financial.calculator.ui.ExitActivity;

/**
 * Injector type for ExitActivity, the activity that skips the ad cooldown.
 */
public abstract class ExitActivitySubcomponent {
    public interface Injector extends b_2<ExitActivity> {
        public abstract static class Builder extends b_2.a_2<ExitActivity> {}
    }
}
