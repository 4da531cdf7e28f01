/*
 * Declares the Dagger Android subcomponent and builder types that inject a
 * SimpleCompoundInfoFragment, and adds no bindings of its own.
 */
package com.finance.emi.calculate.modules.simple_compound_module;

import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundInfoFragment;

public abstract class InfoFragmentModule {
  public interface Subcomponent extends dagger.android.AndroidInjector<SimpleCompoundInfoFragment> {
    abstract class SubcomponentBuilder extends dagger.android.AndroidInjector.Builder<SimpleCompoundInfoFragment> {}
  }
}
