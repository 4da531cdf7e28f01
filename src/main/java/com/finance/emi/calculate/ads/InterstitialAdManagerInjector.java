/*
 * Assigns the given settings store to an InterstitialAdManager's package-private settings field;
 * the factory calls it right after construction.
 */
package com.finance.emi.calculate.ads;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

public final class InterstitialAdManagerInjector {
    public static void injectSettings(
            InterstitialAdManager instance, KeyValueDatabase settings) {
        instance.settings = settings;
    }
}
