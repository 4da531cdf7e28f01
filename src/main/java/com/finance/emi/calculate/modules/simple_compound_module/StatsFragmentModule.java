package com.finance.emi.calculate.modules.simple_compound_module;

import com.finance.emi.calculate.modules.simple_compound_module.fragment.SimpleCompoundStatsFragment;

/**
 * Declares the Dagger Android subcomponent and builder types that inject a
 * SimpleCompoundStatsFragment, and adds no bindings of its own.
 */
public abstract class StatsFragmentModule {
  public interface Subcomponent extends dagger.android.AndroidInjector<SimpleCompoundStatsFragment> {
    abstract class SubcomponentBuilder extends dagger.android.AndroidInjector.Builder<SimpleCompoundStatsFragment> {}
  }
}
