package com.finance.emi.calculate.modules.rd_module;

import com.finance.emi.calculate.modules.rd_module.fragments.RecurringDepositFragment;

public abstract class CalculateFragmentSubcomponent {

    // Injector for the calculate tab
    public interface Component extends a.a.b_2<RecurringDepositFragment> {

        /**
         * This builder is empty, so all its behaviour comes from the inherited generic type.
         */
        abstract class Builder extends a.a.b_2.a_2<RecurringDepositFragment> {
        }
    }
}
