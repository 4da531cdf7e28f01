/*
 * Builds SimpleCompoundInfoFragment instances with their members filled in. createFragment, which
 * get delegates to, constructs a fragment, gives it a child-fragment injector from
 * fragmentProvider and sets its MenuSource from calculatorProvider through
 * SimpleCompoundInfoFragmentInjector. Each call asks both providers again.
 */
package com.finance.emi.calculate.modules.simple_compound_module.fragment;

import android.support.v4.app.Fragment;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimpleCompoundInfoFragmentFactory implements Factory {
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;

    private Provider<MenuSource> calculatorProvider;

    public SimpleCompoundInfoFragmentFactory(Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider,
            Provider<MenuSource> calculatorProvider) {
        this.fragmentProvider = fragmentProvider;
        this.calculatorProvider = calculatorProvider;
    }

    /**
     * Returns a fragment with nothing injected, so its calculator stays null unless it is set some
     * other way.
     */
    public static SimpleCompoundInfoFragment newInstance() {
        return new SimpleCompoundInfoFragment();
    }

    public SimpleCompoundInfoFragment createFragment() {
        SimpleCompoundInfoFragment simpleCompoundInfoFragment =
                new SimpleCompoundInfoFragment();
        DaggerFragment_MembersInjector.injectChildFragmentInjector(simpleCompoundInfoFragment, fragmentProvider.get());
        SimpleCompoundInfoFragmentInjector.setCalculator(simpleCompoundInfoFragment, calculatorProvider.get());
        return simpleCompoundInfoFragment;
    }

    @Override
    public Object get() {
        return createFragment();
    }
}
