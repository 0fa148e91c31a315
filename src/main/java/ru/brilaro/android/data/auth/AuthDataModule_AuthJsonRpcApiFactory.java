/*
 * Hands Dagger a Provider of AuthJsonRpcApi. Each get() first asks brilaroJsonRpcClientProvider
 * for a client, then passes it to the module's authJsonRpcApi method. The class caches nothing, so
 * whether callers share one api depends on the module and on the client provider.
 */
package ru.brilaro.android.data.auth;

import javax.inject.Provider;
import dagger.internal.Preconditions;


import ru.brilaro.android.data.auth.api.AuthJsonRpcApi;
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient;

/**
 * Provides AuthJsonRpcApi from the module, built on the BrilaroJsonRpcClient.
 */
public final class AuthDataModule_AuthJsonRpcApiFactory implements Provider<AuthJsonRpcApi> {
  private final AuthDataModule module;

  private final Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider;

  public AuthDataModule_AuthJsonRpcApiFactory(AuthDataModule module,
      Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider) {
    this.module = module;
    this.brilaroJsonRpcClientProvider = brilaroJsonRpcClientProvider;
  }

  @Override
  public AuthJsonRpcApi get() {
    return authJsonRpcApi(module, brilaroJsonRpcClientProvider.get());
  }

  public static AuthJsonRpcApi authJsonRpcApi(AuthDataModule instance, BrilaroJsonRpcClient client) {
    // checkNotNull throws a NullPointerException if the module returns null, so get() never hands
    // out null.
    return Preconditions.checkNotNull(instance.authJsonRpcApi(client));
  }

  public static AuthDataModule_AuthJsonRpcApiFactory create(AuthDataModule module,
      Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider) {
    return new AuthDataModule_AuthJsonRpcApiFactory(module, brilaroJsonRpcClientProvider);
  }
}
