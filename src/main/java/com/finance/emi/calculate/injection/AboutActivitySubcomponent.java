package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.AboutActivity;

/**
 * Holder for the AboutActivity injector type; it declares no members.
 */
public abstract class AboutActivitySubcomponent {
    public interface Injector extends b_2<AboutActivity> {
        public abstract static class Builder extends b_2.a_2<AboutActivity> {}
    }
}
