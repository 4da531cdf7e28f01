/*
 * Stores the given menu source in an InfoFragment's field. InfoFragmentProvider calls it on each
 * fragment it builds.
 */
package com.finance.emi.calculate.modules.ppf_module.fragments;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

public final class InfoFragmentMembers {
    public static void injectInfoRepository(InfoFragment instance,
                                            MenuSource infoRepository) {
        instance.infoRepository = infoRepository;
    }

}
