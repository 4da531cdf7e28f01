package com.finance.emi.calculate.injection;

import a.a.b_2;

import com.finance.emi.calculate.modules.emi_module.ui.SplashActivity;

/**
 * Holder for the SplashActivity injector type; it declares no members.
 */
public abstract class SplashActivitySubcomponent {
    public interface Injector extends b_2<SplashActivity> {
        public abstract static class Builder extends b_2.a_2<SplashActivity> {}
    }
}
