package ru.brilaro.android.data.auth;

import javax.inject.Provider;
import dagger.internal.Preconditions;


import ru.brilaro.android.data.auth.api.AuthApi2;
import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient;

/**
 * Provides AuthApi2 from the module, built on the BrilaroJsonRpcClient.
 */
public final class AuthDataModule_AuthApi2Factory implements Provider<AuthApi2> {
  private final AuthDataModule module;

  private final Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider;

  public AuthDataModule_AuthApi2Factory(AuthDataModule module,
      Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider) {
    this.module = module;
    this.brilaroJsonRpcClientProvider = brilaroJsonRpcClientProvider;
  }

  @Override
  public AuthApi2 get() {
    // A client is taken from the supplier every time get() runs.
    return authApi2(module, brilaroJsonRpcClientProvider.get());
  }

  public static AuthApi2 authApi2(AuthDataModule instance, BrilaroJsonRpcClient client) {
    // The module's result goes through Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(instance.authApi2(client));
  }

  public static AuthDataModule_AuthApi2Factory create(AuthDataModule module,
      Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider) {
    return new AuthDataModule_AuthApi2Factory(module, brilaroJsonRpcClientProvider);
  }
}
