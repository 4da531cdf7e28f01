/*
 * Builds RdStatsFragment instances for Dagger: createFragment creates one and passes it the child
 * fragment injector taken from the provider, and get() delegates to it. The static create()
 * returns a fragment with no injection.
 */
package com.finance.emi.calculate.modules.rd_module.fragments;

import android.support.v4.app.Fragment;

/**
 * get() always returns a fragment that has been through the members injector.
 */
public final class RdStatsFragmentFactory implements dagger.internal.Factory {
  /**
   * A new injector is fetched from this provider for each fragment created.
   */
  private javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public RdStatsFragmentFactory(javax.inject.Provider<dagger.android.DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  @Override
  public Object get() {
    return createFragment();
  }

  public static RdStatsFragment create() {
    return new RdStatsFragment();
  }

  public RdStatsFragment createFragment() {
    RdStatsFragment fragment = new RdStatsFragment();
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, childFragmentInjectorProvider.get());
    return fragment;
  }
}
