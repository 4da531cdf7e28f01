/*
 * A Dagger factory that builds a new MenuProvider on every get call, taking the Context from the
 * injected provider at that call rather than when the factory is created.
 */
package com.finance.emi.calculate.financial.calculator.menu;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuProviderFactory implements Factory {
    private final Provider<Context> contextProvider;

    public MenuProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MenuProviderFactory create(Provider<Context> contextProvider) {
        return new MenuProviderFactory(contextProvider);
    }

    public MenuProvider get() {
        return new MenuProvider(this.contextProvider.get());
    }
}
