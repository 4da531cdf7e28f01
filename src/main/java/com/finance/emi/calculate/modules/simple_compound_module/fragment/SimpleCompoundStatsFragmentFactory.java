/*
 * Builds SimpleCompoundStatsFragment instances. createFragment, which get delegates to, constructs
 * a fragment and injects only its child-fragment injector from fragmentProvider; the stats
 * fragment's own fields are private and it sets them itself. newInstance returns a fragment with
 * nothing injected.
 */
package com.finance.emi.calculate.modules.simple_compound_module.fragment;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleCompoundStatsFragmentFactory implements Factory {
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;

    public SimpleCompoundStatsFragmentFactory(Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static SimpleCompoundStatsFragment newInstance() {
        return new SimpleCompoundStatsFragment();
    }

    public SimpleCompoundStatsFragment createFragment() {
        SimpleCompoundStatsFragment simpleCompoundStatsFragment =
                new SimpleCompoundStatsFragment();
        // Each call asks fragmentProvider again for the injector it hands to the new fragment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(simpleCompoundStatsFragment, fragmentProvider.get());
        return simpleCompoundStatsFragment;
    }

    @Override
    public Object get() {
        return createFragment();
    }
}
