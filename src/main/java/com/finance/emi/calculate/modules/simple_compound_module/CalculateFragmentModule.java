/*
 * Declares the Dagger Android subcomponent type, along with its builder, that injects a
 * SimpleCompoundCalculatorFragment. It holds no bindings or methods of its own.
 */
package com.finance.emi.calculate.modules.simple_compound_module;

import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundCalculatorFragment;

public abstract class CalculateFragmentModule {
  public interface Subcomponent extends dagger.android.AndroidInjector<SimpleCompoundCalculatorFragment> {
    abstract class SubcomponentBuilder extends dagger.android.AndroidInjector.Builder<SimpleCompoundCalculatorFragment> {}
  }
}
