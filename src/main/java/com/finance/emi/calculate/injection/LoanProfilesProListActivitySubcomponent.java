package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.LoanProfilesProListActivity;

/**
 * Holder for the LoanProfilesProListActivity injector type; it declares no members.
 */
public abstract class LoanProfilesProListActivitySubcomponent {
    public interface Injector extends b_2<LoanProfilesProListActivity> {
        public abstract static class Builder extends b_2.a_2<LoanProfilesProListActivity> {}
    }
}
