/*
 * Dagger factory that builds a new ProfileDatabaseHelper on each get() from the Context supplied
 * by its provider. create is a static shortcut for the constructor.
 */
package com.finance.emi.calculate.modules.emi_module.database;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileDatabaseHelperFactory implements Factory<ProfileDatabaseHelper> {
  private final Provider<Context> contextProvider;

  public ProfileDatabaseHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ProfileDatabaseHelperFactory create(Provider<Context> contextProvider) {
    return new ProfileDatabaseHelperFactory(contextProvider);
  }

  @Override
  public ProfileDatabaseHelper get() {
    // The Context is fetched at each get call, not at construction, and every call yields a
    // separate helper.
    return new ProfileDatabaseHelper(contextProvider.get());
  }
}
