package com.finance.emi.calculate.modules.simple_compound_module;

import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundCalculatorFragment;

public abstract class CalculateFragmentModule {
  /**
   * Subcomponent and builder types bound to SimpleCompoundCalculatorFragment; neither has a body
   * of its own.
   */
  public interface Subcomponent extends a.a.b_2<SimpleCompoundCalculatorFragment> {
    abstract class SubcomponentBuilder extends a.a.b_2.a_2<SimpleCompoundCalculatorFragment> {}
  }
}
