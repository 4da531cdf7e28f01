package com.finance.emi.calculate.modules.ppf_module.fragments;

import android.support.v4.app.Fragment;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

/**
 * Builds InfoFragment instances with their repository set.
 */
public final class InfoFragmentProvider implements a.b.c_2 {
    private javax.a.a_2<a.a.f<Fragment>> fragmentInjectorProvider;
    private javax.a.a_2<MenuSource> infoRepositoryProvider;

    /**
     * Returns a fragment whose infoRepository stays null until it is injected.
     */
    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    public InfoFragment provideInstance() {
        InfoFragment instance = new InfoFragment();
        a.a.a.e.a(instance, fragmentInjectorProvider.b());
        InfoFragmentMembers.injectInfoRepository(instance, infoRepositoryProvider.b());
        return instance;
    }

    @Override
    public Object b() {
        return provideInstance();
    }
}
