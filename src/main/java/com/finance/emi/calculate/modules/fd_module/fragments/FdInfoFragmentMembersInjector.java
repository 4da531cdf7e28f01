/*
 * Static helper that writes a MenuSource into an InfoFragment's infoRepository field;
 * FdInfoFragmentFactory calls it after setting the child fragment injector.
 */
package com.finance.emi.calculate.modules.fd_module.fragments;

import com.finance.emi.calculate.financial.calculator.menu.MenuSource;

/**
 * Member injection for {@link InfoFragment}s.
 */
public final class FdInfoFragmentMembersInjector {
    /**
     * Stores the given MenuSource in the fragment's infoRepository field.
     */
    public static void injectInfoRepository(InfoFragment instance, MenuSource infoRepository) {
        instance.infoRepository = infoRepository;
    }
}
