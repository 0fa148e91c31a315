package ru.brilaro.android.data.ignore;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.ignore.api.IgnoreApi;
import ru.brilaro.android.data.ignore.source.IgnoreRemoteSource;

public final class IgnoreDataModule_IgnoreRemoteSourceFactory implements d_2 {
  private final IgnoreDataModule module;

  /**
   * The api and auth storage providers share the type a_2, so swapping them in the constructor
   * compiles. It would only fail at the casts in get().
   */
  private final a_2 apiProvider;

  private final a_2 authStorageProvider;

  public IgnoreDataModule_IgnoreRemoteSourceFactory(IgnoreDataModule module,
      a_2 apiProvider, a_2 authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public IgnoreRemoteSource get() {
    // Arguments are evaluated left to right: the API first, then the auth storage, on each call.
    return ignoreRemoteSource(module, (IgnoreApi) apiProvider.get(), (AuthStorage) authStorageProvider.get());
  }

  public static IgnoreDataModule_IgnoreRemoteSourceFactory create(IgnoreDataModule module,
      a_2 apiProvider, a_2 authStorageProvider) {
    return new IgnoreDataModule_IgnoreRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  public static IgnoreRemoteSource ignoreRemoteSource(IgnoreDataModule module, IgnoreApi api,
      AuthStorage authStorage) {
    return (IgnoreRemoteSource) f_2.d(module.ignoreRemoteSource(api, authStorage));
  }
}
