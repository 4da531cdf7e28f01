package com.finance.emi.calculate.modules.sip_module.fragment;

import android.support.v4.app.Fragment;

import a.a.f;
import a.a.a.e;
import a.b.c_2;
import javax.a.a_2;

public final class SipStatsFragmentProvider implements c_2 {
  private a_2<f<Fragment>> fragmentProvider;

  @Override
  public Object b() {
    return createInstance();
  }

  public static SipStatsFragment create() {
    return new SipStatsFragment();
  }

  /**
   * Returns a new fragment on each call, with its dependency filled in before it is returned.
   */
  public SipStatsFragment createInstance() {
    SipStatsFragment instance = create();

    e.a(instance, fragmentProvider.b());
    
    return instance;
  }
}
