package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.EMIStatisticsActivity;

/**
 * Holder for the EMIStatisticsActivity injector type; it declares no members.
 */
public abstract class EMIStatisticsActivitySubcomponent {
    public interface Injector extends b_2<EMIStatisticsActivity> {
        public abstract static class Builder extends b_2.a_2<EMIStatisticsActivity> {}
    }
}
