/*
 * Supplies AuthStorage from a Context through AuthDataModule.authStorage. A null result is
 * rejected with an exception.
 */
package ru.brilaro.android.data.auth;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;


import ru.brilaro.android.data.AuthStorage;

public final class AuthDataModule_AuthStorageFactory implements Provider<AuthStorage> {
  private final AuthDataModule module;

  private final Provider<Context> contextProvider;

  public AuthDataModule_AuthStorageFactory(AuthDataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthStorage get() {
    // The Context is re-fetched and the module is called each time.
    return authStorage(module, contextProvider.get());
  }

  public static AuthStorage authStorage(AuthDataModule instance, Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(instance.authStorage(context));
  }

  public static AuthDataModule_AuthStorageFactory create(AuthDataModule module,
      Provider<Context> contextProvider) {
    return new AuthDataModule_AuthStorageFactory(module, contextProvider);
  }
}
