package ru.brilaro.android.data.user;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import retrofit2.Retrofit;

import ru.brilaro.android.data.user.api.UserApi;

/**
 * Builds UserApi from a Retrofit resolved on every get() call. UserApi2 has a separate factory fed
 * by BrilaroJsonRpcClient.
 */
public final class UserDataModule_UserApiFactory implements d_2 {
  private final UserDataModule module;

  private final a_2 retrofitProvider;

  public UserDataModule_UserApiFactory(UserDataModule module, a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static UserDataModule_UserApiFactory create(UserDataModule module,
      a_2 retrofitProvider) {
    return new UserDataModule_UserApiFactory(module, retrofitProvider);
  }

  public static UserApi userApi(UserDataModule module, Retrofit retrofit) {
    return (UserApi) f_2.d(module.userApi(retrofit));
  }

  @Override
  public UserApi get() {
    return userApi(module, (Retrofit) retrofitProvider.get());
  }
}
