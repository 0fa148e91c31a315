/*
 * Builds the static-page remote source from a StaticPageApi and an AuthStorage, each drawn from
 * its own provider, and hands both to the module's staticPageRemoteSource method. The static
 * method does the building and the null check, while get() only resolves the two providers and
 * delegates to it. This class holds no instance between calls.
 */
package ru.brilaro.android.data.staticPage;

import dagger.internal.Preconditions;
import javax.inject.Provider;


import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.staticPage.api.StaticPageApi;
import ru.brilaro.android.data.staticPage.source.StaticPageRemoteSource;

public final class StaticPageDataModule_StaticPageRemoteSourceFactory implements Provider<StaticPageRemoteSource> {
  private final StaticPageDataModule module;

  /**
   * Resolved again on every get(), and its result is passed straight to the module.
   */
  private final Provider<StaticPageApi> apiProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public StaticPageDataModule_StaticPageRemoteSourceFactory(StaticPageDataModule module,
      Provider<StaticPageApi> apiProvider, Provider<AuthStorage> authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static StaticPageDataModule_StaticPageRemoteSourceFactory create(StaticPageDataModule module,
      Provider<StaticPageApi> apiProvider, Provider<AuthStorage> authStorageProvider) {
    return new StaticPageDataModule_StaticPageRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }

  /**
   * A null from the module is turned into a NullPointerException rather than returned.
   */
  public static StaticPageRemoteSource staticPageRemoteSource(StaticPageDataModule module,
      StaticPageApi api, AuthStorage authStorage) {
    return Preconditions.checkNotNull(module.staticPageRemoteSource(api, authStorage));
  }

  @Override
  public StaticPageRemoteSource get() {
    // Java evaluates arguments left to right, so the API provider is resolved before the auth
    // storage provider; if the first throws, the second is never called.
    return staticPageRemoteSource(module, apiProvider.get(), authStorageProvider.get());
  }
}
