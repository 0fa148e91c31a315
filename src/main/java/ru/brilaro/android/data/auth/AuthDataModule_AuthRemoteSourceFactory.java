/*
 * Builds AuthRemoteSource by getting all four dependencies from their providers and passing them
 * to AuthDataModule.authRemoteSource in a fixed order. The AuthApi and AuthJsonRpcApi providers
 * are separate, so both API clients reach the module together. A null result fails with an
 * exception.
 */
package ru.brilaro.android.data.auth;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;


import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.auth.api.AuthApi;
import ru.brilaro.android.data.auth.api.AuthJsonRpcApi;
import ru.brilaro.android.data.auth.source.AuthRemoteSource;

/**
 * Provides AuthRemoteSource from four dependencies: AuthApi, AuthJsonRpcApi, AuthStorage and Context.
 */
public final class AuthDataModule_AuthRemoteSourceFactory implements Provider<AuthRemoteSource> {
  private final AuthDataModule module;

  private final Provider<AuthApi> apiProvider;

  /**
   * Supplies the AuthJsonRpcApi, which the module receives as its second argument.
   */
  private final Provider<AuthJsonRpcApi> api2Provider;

  private final Provider<AuthStorage> authStorageProvider;

  private final Provider<Context> contextProvider;

  public AuthDataModule_AuthRemoteSourceFactory(AuthDataModule module,
      Provider<AuthApi> apiProvider, Provider<AuthJsonRpcApi> api2Provider,
      Provider<AuthStorage> authStorageProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.api2Provider = api2Provider;
    this.authStorageProvider = authStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRemoteSource get() {
    // All four providers are asked again on each call, in argument order, before the module method
    // runs.
    return authRemoteSource(module, apiProvider.get(), api2Provider.get(), authStorageProvider.get(), contextProvider.get());
  }

  public static AuthRemoteSource authRemoteSource(AuthDataModule instance, AuthApi api,
      AuthJsonRpcApi api2, AuthStorage authStorage, Context context) {
    // The arguments must keep this order, with api2 after api, to match the module's parameters; a
    // null return throws NullPointerException.
    return Preconditions.checkNotNull(instance.authRemoteSource(api, api2, authStorage, context));
  }

  public static AuthDataModule_AuthRemoteSourceFactory create(AuthDataModule module,
      Provider<AuthApi> apiProvider, Provider<AuthJsonRpcApi> api2Provider,
      Provider<AuthStorage> authStorageProvider, Provider<Context> contextProvider) {
    // The provider arguments follow the same order as the constructor.
    return new AuthDataModule_AuthRemoteSourceFactory(module, apiProvider, api2Provider, authStorageProvider, contextProvider);
  }
}
