/*
 * Holds, as nested types, the Dagger AndroidInjector for RecurringDepositInfoFragment and an
 * abstract builder for it. The interface named Builder is the injector, and BuilderBase is the
 * builder.
 */
package com.finance.emi.calculate.modules.rd_module;

import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositInfoFragment;

public abstract class RdInfoFragmentSubcomponent {

    // Injector for the info tab
    public interface Builder extends dagger.android.AndroidInjector<RecurringDepositInfoFragment> {

        /**
         * This builder is empty, so all its behaviour comes from the inherited generic type.
         */
        abstract class BuilderBase extends dagger.android.AndroidInjector.Builder<RecurringDepositInfoFragment> {
        }
    }
}
