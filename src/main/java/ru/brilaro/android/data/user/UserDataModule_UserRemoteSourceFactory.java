package ru.brilaro.android.data.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.user.api.UserApi;
import ru.brilaro.android.data.user.api.UserJsonRpcApi;
import ru.brilaro.android.data.user.source.UserRemoteSource;

/**
 * Needs UserApi, UserJsonRpcApi and AuthStorage. The three providers are resolved in that order on every
 * get(), and nothing is cached here.
 */
public final class UserDataModule_UserRemoteSourceFactory implements Factory {
  private final UserDataModule module;

  private final Provider apiProvider;

  private final Provider api2Provider;

  private final Provider authStorageProvider;

  public UserDataModule_UserRemoteSourceFactory(UserDataModule module,
      Provider apiProvider, Provider api2Provider,
      Provider authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.api2Provider = api2Provider;
    this.authStorageProvider = authStorageProvider;
  }

  public static UserDataModule_UserRemoteSourceFactory create(UserDataModule module,
      Provider apiProvider, Provider api2Provider,
      Provider authStorageProvider) {
    return new UserDataModule_UserRemoteSourceFactory(module, apiProvider, api2Provider, authStorageProvider);
  }

  /**
   * Parameter order matches module.userRemoteSource. UserApi and UserJsonRpcApi are distinct types, so
   * swapping them fails to compile rather than passing the wrong one.
   */
  public static UserRemoteSource userRemoteSource(UserDataModule module, UserApi api,
      UserJsonRpcApi api2, AuthStorage authStorage) {
    return Preconditions.checkNotNullFromProvides(module.userRemoteSource(api, api2, authStorage));
  }

  @Override
  public UserRemoteSource get() {
    return userRemoteSource(module, (UserApi) apiProvider.get(), (UserJsonRpcApi) api2Provider.get(),
        (AuthStorage) authStorageProvider.get());
  }
}
