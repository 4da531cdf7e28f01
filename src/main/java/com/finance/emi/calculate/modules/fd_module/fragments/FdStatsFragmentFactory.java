/*
 * Builds FdStatsFragment instances for dependency injection. get and createFragment return a new
 * fragment with its child-fragment injector filled in from the supplied provider, while the static
 * create returns a bare fragment with nothing injected.
 */
package com.finance.emi.calculate.modules.fd_module.fragments;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory java Factory} for {@link FdStatsFragment}s.
 */
public final class FdStatsFragmentFactory implements Factory {
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;

    public FdStatsFragmentFactory(Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static FdStatsFragment create() {
        return new FdStatsFragment();
    }

    public FdStatsFragment createFragment() {
        FdStatsFragment fragment = new FdStatsFragment();
        // The provider is queried on every build rather than once at construction.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, this.fragmentProvider.get());
        return fragment;
    }

    @Override
    public Object get() {
        return createFragment();
    }
}
