/*
 * Builds InfoFragment instances for dependency injection. The two providers given at construction
 * supply a child fragment injector and a MenuSource. createFragment, which get also calls, writes
 * both into a new fragment. The static create skips injection entirely.
 */
package com.finance.emi.calculate.modules.fd_module.fragments;

import android.support.v4.app.Fragment;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory java Factory} for {@link InfoFragment}s.
 */
public final class FdInfoFragmentFactory implements Factory {
    /**
     * Both providers are kept for the factory's lifetime and queried on every createFragment call;
     * their results are never cached here.
     */
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;
    private Provider<MenuSource> menuSourceProvider;

    public FdInfoFragmentFactory(Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider, Provider<MenuSource> menuSourceProvider) {
        this.fragmentProvider = fragmentProvider;
        this.menuSourceProvider = menuSourceProvider;
    }

    /**
     * Returns an InfoFragment with none of its members injected. Use createFragment() to get one
     * with its members filled.
     */
    public static InfoFragment create() {
        return new InfoFragment();
    }

    public InfoFragment createFragment() {
        InfoFragment fragment = new InfoFragment();
        // Each call draws new values from both providers. The child fragment injector is set
        // first, then the menu source.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, this.fragmentProvider.get());
        // The MenuSource lands in the fragment's infoRepository field through
        // FdInfoFragmentMembersInjector.
        FdInfoFragmentMembersInjector.injectInfoRepository(fragment, this.menuSourceProvider.get());
        return fragment;
    }

    @Override
    public Object get() {
        // Factory is used raw here, so callers get an Object and must cast it to InfoFragment.
        return createFragment();
    }
}
