package ru.brilaro.android.data.user;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient;
import ru.brilaro.android.data.user.api.UserApi2;

/**
 * Unlike UserApi, UserApi2 is built from a BrilaroJsonRpcClient rather than a Retrofit. The client
 * is resolved anew on every get() call.
 */
public final class UserDataModule_UserApi2Factory implements d_2 {
  private final UserDataModule module;

  private final a_2 brilaroJsonRpcClientProvider;

  public UserDataModule_UserApi2Factory(UserDataModule module,
      a_2 brilaroJsonRpcClientProvider) {
    this.module = module;
    this.brilaroJsonRpcClientProvider = brilaroJsonRpcClientProvider;
  }

  public static UserDataModule_UserApi2Factory create(UserDataModule module,
      a_2 brilaroJsonRpcClientProvider) {
    return new UserDataModule_UserApi2Factory(module, brilaroJsonRpcClientProvider);
  }

  /**
   * The module's result passes through f_2.d before being cast to UserApi2.
   */
  public static UserApi2 userApi2(UserDataModule module, BrilaroJsonRpcClient client) {
    return (UserApi2) f_2.d(module.userApi2(client));
  }

  @Override
  public UserApi2 get() {
    return userApi2(module, (BrilaroJsonRpcClient) brilaroJsonRpcClientProvider.get());
  }
}
