package com.finance.emi.calculate.financial.calculator.menu;

import android.content.Context;

import a.b.c_2;
import javax.a.a_2;

public final class MenuProviderFactory implements c_2 {
    private final a_2<Context> contextProvider;

    public MenuProviderFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static MenuProviderFactory create(a_2<Context> contextProvider) {
        return new MenuProviderFactory(contextProvider);
    }

    /**
     * Every call builds a new MenuProvider; instances are never reused.
     */
    public MenuProvider get() {
        return new MenuProvider(this.contextProvider.b());
    }

    // Provider entry point, delegates to get().
    @Override
    public Object b() {
        return get();
    }
}
