package ru.brilaro.android.data.user;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.user.api.UserApi;
import ru.brilaro.android.data.user.api.UserApi2;
import ru.brilaro.android.data.user.source.UserRemoteSource;

/**
 * Needs UserApi, UserApi2 and AuthStorage. The three providers are resolved in that order on every
 * get(), and nothing is cached here.
 */
public final class UserDataModule_UserRemoteSourceFactory implements d_2 {
  private final UserDataModule module;

  private final a_2 apiProvider;

  private final a_2 api2Provider;

  private final a_2 authStorageProvider;

  public UserDataModule_UserRemoteSourceFactory(UserDataModule module,
      a_2 apiProvider, a_2 api2Provider,
      a_2 authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.api2Provider = api2Provider;
    this.authStorageProvider = authStorageProvider;
  }

  public static UserDataModule_UserRemoteSourceFactory create(UserDataModule module,
      a_2 apiProvider, a_2 api2Provider,
      a_2 authStorageProvider) {
    return new UserDataModule_UserRemoteSourceFactory(module, apiProvider, api2Provider, authStorageProvider);
  }

  /**
   * Parameter order matches module.userRemoteSource. UserApi and UserApi2 are distinct types, so
   * swapping them fails to compile rather than passing the wrong one.
   */
  public static UserRemoteSource userRemoteSource(UserDataModule module, UserApi api,
      UserApi2 api2, AuthStorage authStorage) {
    return (UserRemoteSource) f_2.d(module.userRemoteSource(api, api2, authStorage));
  }

  @Override
  public UserRemoteSource get() {
    return userRemoteSource(module, (UserApi) apiProvider.get(), (UserApi2) api2Provider.get(),
        (AuthStorage) authStorageProvider.get());
  }
}
