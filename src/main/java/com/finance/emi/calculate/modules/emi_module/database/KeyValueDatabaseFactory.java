/*
 * Dagger factory that builds a KeyValueDatabase from the Context supplied by the injected
 * provider.
 */
package com.finance.emi.calculate.modules.emi_module.database;

import android.content.Context;

public final class KeyValueDatabaseFactory implements dagger.internal.Factory<KeyValueDatabase> {
  private final javax.inject.Provider<Context> contextProvider;

  public KeyValueDatabaseFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyValueDatabase get() {
    return provideStore();
  }

  public static KeyValueDatabaseFactory create(javax.inject.Provider<Context> contextProvider) {
    return new KeyValueDatabaseFactory(contextProvider);
  }

  /**
   * Each call constructs a new KeyValueDatabase; this class keeps no cached instance.
   */
  public KeyValueDatabase provideStore() {
    return new KeyValueDatabase(contextProvider.get());
  }
}
