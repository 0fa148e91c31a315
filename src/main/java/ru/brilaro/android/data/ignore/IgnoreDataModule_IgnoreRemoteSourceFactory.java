/*
 * Produces an IgnoreRemoteSource from an IgnoreApi and an AuthStorage. get resolves the api
 * provider and then the auth storage provider, casts both and forwards them to ignoreRemoteSource,
 * which calls the module and throws NullPointerException on a null result. Providers are stored at
 * construction but not resolved, so each get fetches fresh values from them.
 */
package ru.brilaro.android.data.ignore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.ignore.api.IgnoreApi;
import ru.brilaro.android.data.ignore.source.IgnoreRemoteSource;

public final class IgnoreDataModule_IgnoreRemoteSourceFactory implements Factory {
  private final IgnoreDataModule module;

  /**
   * The api and auth storage providers share the type Provider, so swapping them in the constructor
   * compiles. It would only fail at the casts in get().
   */
  private final Provider apiProvider;

  private final Provider authStorageProvider;

  public IgnoreDataModule_IgnoreRemoteSourceFactory(IgnoreDataModule module,
      Provider apiProvider, Provider authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public IgnoreRemoteSource get() {
    return ignoreRemoteSource(module, (IgnoreApi) apiProvider.get(), (AuthStorage) authStorageProvider.get());
  }

  public static IgnoreDataModule_IgnoreRemoteSourceFactory create(IgnoreDataModule module,
      Provider apiProvider, Provider authStorageProvider) {
    return new IgnoreDataModule_IgnoreRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  /**
   * Takes api before authStorage and passes them to the module in that order, with no provider
   * involved.
   */
  public static IgnoreRemoteSource ignoreRemoteSource(IgnoreDataModule module, IgnoreApi api,
      AuthStorage authStorage) {
    return Preconditions.checkNotNullFromProvides(module.ignoreRemoteSource(api, authStorage));
  }
}
