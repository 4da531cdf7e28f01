/*
 * Dagger factory for RecurringDepositInfoFragment: get() builds a new fragment and sets its child
 * fragment injector and then its MenuSource from the providers, while create() returns an
 * uninjected one.
 */
package com.finance.emi.calculate.modules.rd_module.fragments;

import android.support.v4.app.Fragment;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

import javax.inject.Provider;

/**
 * Builds injected RecurringDepositInfoFragment instances. Every get() call returns a new
 * fragment.
 */
public final class RecurringDepositInfoFragmentFactory implements Factory {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;

  private Provider<MenuSource> infoProviderProvider;

  public RecurringDepositInfoFragmentFactory(Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider, Provider<MenuSource> infoProviderProvider) {
    this.fragmentProvider = fragmentProvider;
    this.infoProviderProvider = infoProviderProvider;
  }

  public static RecurringDepositInfoFragment create() {
    return new RecurringDepositInfoFragment();
  }

  /**
   * Both providers are asked once per call; the MenuSource goes through the injector because
   * infoProvider is package-private.
   */
  public RecurringDepositInfoFragment get() {
    RecurringDepositInfoFragment instance = new RecurringDepositInfoFragment();
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentProvider.get());
    RecurringDepositInfoFragmentInjector.setInfoProvider(instance, infoProviderProvider.get());
    return instance;
  }
}
