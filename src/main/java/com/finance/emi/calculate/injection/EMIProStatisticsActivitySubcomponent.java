package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.EMIProStatisticsActivity;

/**
 * Holder for the EMIProStatisticsActivity injector type; it declares no members.
 */
public abstract class EMIProStatisticsActivitySubcomponent {
    public interface Injector extends b_2<EMIProStatisticsActivity> {
        public abstract static class Builder extends b_2.a_2<EMIProStatisticsActivity> {}
    }
}
