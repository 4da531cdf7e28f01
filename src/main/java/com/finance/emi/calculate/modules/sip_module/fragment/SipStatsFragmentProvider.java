/*
 * Creates a new SipStatsFragment for Dagger on each get() and fills only its child-fragment
 * injector. The caller sets the stats type afterwards with setStatsType.
 */
package com.finance.emi.calculate.modules.sip_module.fragment;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SipStatsFragmentProvider implements Factory {
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider;

  public SipStatsFragmentProvider(Provider<DispatchingAndroidInjector<Fragment>> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  /**
   * Plain construction with no injection; createInstance adds the child-fragment injector.
   */
  public static SipStatsFragment create() {
    return new SipStatsFragment();
  }

  public SipStatsFragment createInstance() {
    SipStatsFragment instance = create();

    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentProvider.get());
    
    return instance;
  }
}
