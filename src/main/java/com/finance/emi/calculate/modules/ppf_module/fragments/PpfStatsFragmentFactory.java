/*
 * Dagger factory that builds PpfStatsFragment instances. get() delegates to provideFragment, which
 * creates a new fragment on every call and hands it the child fragment injector taken from the
 * provider. newInstance builds the fragment without any injection.
 */
package com.finance.emi.calculate.modules.ppf_module.fragments;

import android.support.v4.app.Fragment;

public final class PpfStatsFragmentFactory implements dagger.internal.Factory {
    private javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public PpfStatsFragmentFactory(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    public static PpfStatsFragment newInstance() {
        return new PpfStatsFragment();
    }

    // Creates the fragment and hands it the child fragment injector
    public PpfStatsFragment provideFragment() {
        PpfStatsFragment fragment = new PpfStatsFragment();
        // The provider is queried on each call, so every fragment gets whatever injector the
        // provider returns at that moment.
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, childFragmentInjectorProvider.get());
        return fragment;
    }

    @Override
    public Object get() {
        return provideFragment();
    }
}
