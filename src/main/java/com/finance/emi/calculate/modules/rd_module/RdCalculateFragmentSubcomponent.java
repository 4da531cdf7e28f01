/*
 * Holds, as nested types, the Dagger AndroidInjector for RecurringDepositFragment and an abstract
 * AndroidInjector.Builder for it. The interface named Builder is the injector itself, and
 * BuilderBase is the builder.
 */
package com.finance.emi.calculate.modules.rd_module;

import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositFragment;

public abstract class RdCalculateFragmentSubcomponent {

    // Injector for the calculate tab
    public interface Builder extends dagger.android.AndroidInjector<RecurringDepositFragment> {

        /**
         * This builder is empty, so all its behaviour comes from the inherited generic type.
         */
        abstract class BuilderBase extends dagger.android.AndroidInjector.Builder<RecurringDepositFragment> {
        }
    }
}
