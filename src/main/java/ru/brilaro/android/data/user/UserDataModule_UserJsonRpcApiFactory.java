package ru.brilaro.android.data.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient;
import ru.brilaro.android.data.user.api.UserJsonRpcApi;

/**
 * Unlike UserApi, UserJsonRpcApi is built from a BrilaroJsonRpcClient rather than a Retrofit. The client
 * is resolved anew on every get() call.
 */
public final class UserDataModule_UserJsonRpcApiFactory implements Factory {
  private final UserDataModule module;

  private final Provider brilaroJsonRpcClientProvider;

  public UserDataModule_UserJsonRpcApiFactory(UserDataModule module,
      Provider brilaroJsonRpcClientProvider) {
    this.module = module;
    this.brilaroJsonRpcClientProvider = brilaroJsonRpcClientProvider;
  }

  public static UserDataModule_UserJsonRpcApiFactory create(UserDataModule module,
      Provider brilaroJsonRpcClientProvider) {
    return new UserDataModule_UserJsonRpcApiFactory(module, brilaroJsonRpcClientProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static UserJsonRpcApi userJsonRpcApi(UserDataModule module, BrilaroJsonRpcClient client) {
    return Preconditions.checkNotNullFromProvides(module.userJsonRpcApi(client));
  }

  @Override
  public UserJsonRpcApi get() {
    return userJsonRpcApi(module, (BrilaroJsonRpcClient) brilaroJsonRpcClientProvider.get());
  }
}
