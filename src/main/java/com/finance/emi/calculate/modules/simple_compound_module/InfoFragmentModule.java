package com.finance.emi.calculate.modules.simple_compound_module;

import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundInfoFragment;

public abstract class InfoFragmentModule {
  /**
   * Subcomponent and builder types bound to SimpleCompoundInfoFragment; neither has a body.
   */
  public interface Subcomponent extends a.a.b_2<SimpleCompoundInfoFragment> {
    abstract class SubcomponentBuilder extends a.a.b_2.a_2<SimpleCompoundInfoFragment> {}
  }
}
