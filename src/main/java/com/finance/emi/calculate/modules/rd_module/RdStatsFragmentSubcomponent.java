/*
 * Holds, as nested types, the Dagger AndroidInjector for RdStatsFragment and an abstract builder
 * for it. The interface named Builder is the injector, and BuilderBase is the builder.
 */
package com.finance.emi.calculate.modules.rd_module;

import com.finance.emi.calculate.modules.rd_module.fragments.RdStatsFragment;

public abstract class RdStatsFragmentSubcomponent {

    // Injector for the stats tab
    public interface Builder extends dagger.android.AndroidInjector<RdStatsFragment> {

        /**
         * This builder is empty and takes all its behaviour from the inherited type.
         */
        abstract class BuilderBase extends dagger.android.AndroidInjector.Builder<RdStatsFragment> {
        }
    }
}
