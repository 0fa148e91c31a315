package ru.brilaro.android.data.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient;
import ru.brilaro.android.data.user.api.UserApi2;

/**
 * Unlike UserApi, UserApi2 is built from a BrilaroJsonRpcClient rather than a Retrofit. The client
 * is resolved anew on every get() call.
 */
public final class UserDataModule_UserApi2Factory implements Factory {
  private final UserDataModule module;

  private final Provider brilaroJsonRpcClientProvider;

  public UserDataModule_UserApi2Factory(UserDataModule module,
      Provider brilaroJsonRpcClientProvider) {
    this.module = module;
    this.brilaroJsonRpcClientProvider = brilaroJsonRpcClientProvider;
  }

  public static UserDataModule_UserApi2Factory create(UserDataModule module,
      Provider brilaroJsonRpcClientProvider) {
    return new UserDataModule_UserApi2Factory(module, brilaroJsonRpcClientProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static UserApi2 userApi2(UserDataModule module, BrilaroJsonRpcClient client) {
    return Preconditions.checkNotNullFromProvides(module.userApi2(client));
  }

  @Override
  public UserApi2 get() {
    return userApi2(module, (BrilaroJsonRpcClient) brilaroJsonRpcClientProvider.get());
  }
}
