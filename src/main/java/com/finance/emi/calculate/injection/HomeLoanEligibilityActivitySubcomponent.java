package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.HomeLoanEligibilityActivity;

/**
 * Holder for the HomeLoanEligibilityActivity injector type; it declares no members.
 */
public abstract class HomeLoanEligibilityActivitySubcomponent {
    public interface Injector extends b_2<HomeLoanEligibilityActivity> {
        public abstract static class Builder extends b_2.a_2<HomeLoanEligibilityActivity> {}
    }
}
