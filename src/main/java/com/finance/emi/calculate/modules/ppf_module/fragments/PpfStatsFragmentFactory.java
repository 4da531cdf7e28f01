package com.finance.emi.calculate.modules.ppf_module.fragments;

import android.support.v4.app.Fragment;

public final class PpfStatsFragmentFactory implements a.b.c_2 {
    private javax.a.a_2<a.a.f<Fragment>> childFragmentInjectorProvider;

    /**
     * Returns a bare fragment and skips the injector call that provideFragment makes.
     */
    public static PpfStatsFragment newInstance() {
        return new PpfStatsFragment();
    }

    // Creates the fragment and hands it the child fragment injector
    public PpfStatsFragment provideFragment() {
        PpfStatsFragment fragment = new PpfStatsFragment();
        a.a.a.e.a(fragment, childFragmentInjectorProvider.b());
        return fragment;
    }

    /**
     * Each call builds a new fragment.
     */
    @Override
    public Object b() {
        return provideFragment();
    }
}
