/*
 * Builds InfoFragment instances for a dagger factory. Each get call creates a new fragment, gives
 * it the child fragment injector and then the menu source, both fetched fresh from their
 * providers.
 */
package com.finance.emi.calculate.modules.ppf_module.fragments;

import android.support.v4.app.Fragment;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

public final class InfoFragmentProvider implements dagger.internal.Factory {
    private javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private javax.inject.Provider<MenuSource> infoRepositoryProvider;

    public InfoFragmentProvider(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, javax.inject.Provider<MenuSource> infoRepositoryProvider) {
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.infoRepositoryProvider = infoRepositoryProvider;
    }

    /**
     * Skips injection, so the menu source stays null until something else sets it.
     */
    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    /**
     * The base fragment's injector is set before the menu source, and both are in place before the
     * fragment is returned.
     */
    public InfoFragment provideInstance() {
        InfoFragment instance = new InfoFragment();
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjectorProvider.get());
        InfoFragmentMembers.injectInfoRepository(instance, infoRepositoryProvider.get());
        return instance;
    }

    @Override
    public Object get() {
        return provideInstance();
    }
}
