package com.finance.emi.calculate.modules.ppf_module;

import com.finance.emi.calculate.modules.ppf_module.fragments.InfoFragment;

public abstract class PpfInfoFragmentModule {

    /**
     * Binds the generic listener type to InfoFragment and declares nothing of its own.
     */
    public interface InfoFragmentListener extends dagger.android.AndroidInjector<InfoFragment> {

        abstract class InfoFragmentListenerAdapter extends dagger.android.AndroidInjector.Builder<InfoFragment> {
        }
    }
}
