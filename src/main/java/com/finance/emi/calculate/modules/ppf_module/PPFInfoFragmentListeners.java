package com.finance.emi.calculate.modules.ppf_module;

import com.finance.emi.calculate.modules.ppf_module.fragments.InfoFragment;

public abstract class PPFInfoFragmentListeners {

    /**
     * Binds the generic listener type to InfoFragment and declares nothing of its own.
     */
    public interface InfoFragmentListener extends a.a.b_2<InfoFragment> {

        abstract class InfoFragmentListenerAdapter extends a.a.b_2.a_2<InfoFragment> {
        }
    }
}
