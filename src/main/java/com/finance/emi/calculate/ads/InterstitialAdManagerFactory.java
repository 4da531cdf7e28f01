/*
 * Builds InterstitialAdManager objects for Dagger: each get() constructs a new manager from the
 * context provider, then injects the settings from the second provider. Neither provider is read
 * until get() or createManager() runs, and nothing is cached, so each call yields a separate
 * instance with its own cooldown state.
 */
package com.finance.emi.calculate.ads;

import android.content.Context;

import com.finance.emi.calculate.modules.emi_module.database.KeyValueDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InterstitialAdManagerFactory implements Factory {
    private final Provider<Context> providerContext;
    private final Provider<KeyValueDatabase> providerSettings;

    public InterstitialAdManagerFactory(
            Provider<Context> providerContext, Provider<KeyValueDatabase> providerSettings) {
        this.providerContext = providerContext;
        this.providerSettings = providerSettings;
    }

    public static InterstitialAdManagerFactory create(
            Provider<Context> providerContext,
            Provider<KeyValueDatabase> providerSettings) {
        return new InterstitialAdManagerFactory(providerContext, providerSettings);
    }

    /**
     * Construction comes before injection, so settings is still null inside the constructor.
     */
    public InterstitialAdManager createManager() {
        InterstitialAdManager instance = new InterstitialAdManager(providerContext.get());
        InterstitialAdManagerInjector.injectSettings(instance, providerSettings.get());
        return instance;
    }

    @Override
    public Object get() {
        return createManager();
    }
}
