package com.finance.emi.calculate.ads;

import android.content.Context;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

import a.b.c_2;
import javax.a.a_2;

public final class InterstitialAdManagerFactory implements c_2 {
    private final a_2<Context> providerContext;
    private final a_2<KeyValueDatabase> providerSettings;

    public InterstitialAdManagerFactory(
            a_2<Context> providerContext, a_2<KeyValueDatabase> providerSettings) {
        this.providerContext = providerContext;
        this.providerSettings = providerSettings;
    }

    public static InterstitialAdManagerFactory create(
            a_2<Context> providerContext,
            a_2<KeyValueDatabase> providerSettings) {
        return new InterstitialAdManagerFactory(providerContext, providerSettings);
    }

    /**
     * Returns a new manager on every call. Settings is injected after construction, so the
     * constructor cannot use it.
     */
    public InterstitialAdManager createManager() {
        InterstitialAdManager instance = new InterstitialAdManager(providerContext.b());
        InterstitialAdManagerInjector.injectSettings(instance, providerSettings.b());
        return instance;
    }

    /**
     * Delegates to createManager, so each call yields a separate instance.
     */
    @Override
    public Object b() {
        return createManager();
    }
}
