package com.finance.emi.calculate.modules.rd_module.fragments;

import android.support.v4.app.Fragment;

/**
 * b() always returns a fragment that has been through the members injector.
 */
public final class RdStatsFragmentFactory implements a.b.c_2 {
  private javax.a.a_2<a.a.f<Fragment>> rdStatsFragmentMembersInjector;

  @Override
  public Object b() {
    return createFragment();
  }

  /**
   * Returns a fragment with no members injected.
   */
  public static RdStatsFragment create() {
    return new RdStatsFragment();
  }

  public RdStatsFragment createFragment() {
    RdStatsFragment fragment = new RdStatsFragment();
    a.a.a.e.a(fragment, rdStatsFragmentMembersInjector.b());
    return fragment;
  }
}
