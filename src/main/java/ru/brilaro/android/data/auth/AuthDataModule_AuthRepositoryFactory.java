/*
 * Supplies AuthRepository by passing the AuthRemoteSource from its provider to
 * AuthDataModule.authRepository. It is the last step after the API and remote source factories. A
 * null result fails with an exception.
 */
package ru.brilaro.android.data.auth;

import javax.inject.Provider;
import dagger.internal.Preconditions;


import ru.brilaro.android.data.auth.source.AuthRemoteSource;

public final class AuthDataModule_AuthRepositoryFactory implements Provider<AuthRepository> {
  private final AuthDataModule module;

  private final Provider<AuthRemoteSource> authRemoteSourceProvider;

  public AuthDataModule_AuthRepositoryFactory(AuthDataModule module,
      Provider<AuthRemoteSource> authRemoteSourceProvider) {
    this.module = module;
    this.authRemoteSourceProvider = authRemoteSourceProvider;
  }

  @Override
  public AuthRepository get() {
    // A new remote source is requested and the module is called on each call; this class keeps
    // nothing.
    return authRepository(module, authRemoteSourceProvider.get());
  }

  public static AuthRepository authRepository(AuthDataModule instance,
      AuthRemoteSource authRemoteSource) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.authRepository(authRemoteSource));
  }

  public static AuthDataModule_AuthRepositoryFactory create(AuthDataModule module,
      Provider<AuthRemoteSource> authRemoteSourceProvider) {
    return new AuthDataModule_AuthRepositoryFactory(module, authRemoteSourceProvider);
  }
}
