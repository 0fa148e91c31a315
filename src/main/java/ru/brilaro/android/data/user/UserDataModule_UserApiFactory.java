/*
 * Turns a Retrofit into the UserApi that UserDataModule provides; create wraps the module and
 * provider, and get delegates to the static userApi.
 */
package ru.brilaro.android.data.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brilaro.android.data.user.api.UserApi;

/**
 * Builds UserApi from a Retrofit resolved on every get() call. UserJsonRpcApi has a separate factory fed
 * by BrilaroJsonRpcClient.
 */
public final class UserDataModule_UserApiFactory implements Factory {
  private final UserDataModule module;

  private final Provider retrofitProvider;

  public UserDataModule_UserApiFactory(UserDataModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static UserDataModule_UserApiFactory create(UserDataModule module,
      Provider retrofitProvider) {
    return new UserDataModule_UserApiFactory(module, retrofitProvider);
  }

  /**
   * Code that already holds a Retrofit can call this directly; checkNotNullFromProvides turns a
   * null from module.userApi into NullPointerException rather than letting it reach the caller.
   */
  public static UserApi userApi(UserDataModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.userApi(retrofit));
  }

  @Override
  public UserApi get() {
    return userApi(module, (Retrofit) retrofitProvider.get());
  }
}
