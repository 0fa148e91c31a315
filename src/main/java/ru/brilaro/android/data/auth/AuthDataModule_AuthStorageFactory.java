package ru.brilaro.android.data.auth;

import di.Provider;
import di.Preconditions;

import android.content.Context;

import inject.Supplier;

import ru.brilaro.android.data.AuthStorage;

/**
 * Provides the AuthStorage made by AuthDataModule from a Context.
 */
public final class AuthDataModule_AuthStorageFactory implements Provider<AuthStorage> {
  private final AuthDataModule module;

  private final Supplier<Context> contextProvider;

  public AuthDataModule_AuthStorageFactory(AuthDataModule module, Supplier<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthStorage get() {
    // Context is taken from the supplier on each call.
    return authStorage(module, contextProvider.get());
  }

  public static AuthStorage authStorage(AuthDataModule instance, Context context) {
    // The module's result goes through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(instance.authStorage(context));
  }

  public static AuthDataModule_AuthStorageFactory create(AuthDataModule module,
      Supplier<Context> contextProvider) {
    return new AuthDataModule_AuthStorageFactory(module, contextProvider);
  }
}
