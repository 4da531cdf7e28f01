/*
 * Hands an AdManager to a BaseCalculatorActivity by assigning its public adManager field directly.
 */
package com.finance.emi.calculate.modules.emi_module.ui;

import com.finance.emi.calculate.ads.base.AdManager;

public final class BaseActivityInjector {
    public static void setCalculator(BaseCalculatorActivity instance, AdManager adManager) {
        instance.adManager = adManager;
    }
}
