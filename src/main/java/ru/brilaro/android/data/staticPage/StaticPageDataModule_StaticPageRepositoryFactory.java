/*
 * Supplies the static-page repository at the end of the chain: get() resolves a
 * StaticPageRemoteSource from its provider and passes it to the module's staticPageRepository
 * method. Whatever the remote source provider needs, such as the API and auth storage, is resolved
 * inside that one call. The result is null-checked and not cached.
 */
package ru.brilaro.android.data.staticPage;

import dagger.internal.Preconditions;
import javax.inject.Provider;


import ru.brilaro.android.data.staticPage.source.StaticPageRemoteSource;

public final class StaticPageDataModule_StaticPageRepositoryFactory implements Provider<StaticPageRepository> {
  private final StaticPageDataModule module;

  private final Provider<StaticPageRemoteSource> staticPageRemoteSourceProvider;

  /**
   * Both arguments are stored unchecked, so a null provider fails only when get() runs.
   */
  public StaticPageDataModule_StaticPageRepositoryFactory(StaticPageDataModule module,
      Provider<StaticPageRemoteSource> staticPageRemoteSourceProvider) {
    this.module = module;
    this.staticPageRemoteSourceProvider = staticPageRemoteSourceProvider;
  }

  public static StaticPageDataModule_StaticPageRepositoryFactory create(StaticPageDataModule module,
      Provider<StaticPageRemoteSource> staticPageRemoteSourceProvider) {
    return new StaticPageDataModule_StaticPageRepositoryFactory(module, staticPageRemoteSourceProvider);
  }

  public static StaticPageRepository staticPageRepository(StaticPageDataModule module,
      StaticPageRemoteSource staticPageRemoteSource) {
    // Rejects a null repository from the module with NullPointerException.
    return Preconditions.checkNotNull(module.staticPageRepository(staticPageRemoteSource));
  }

  @Override
  public StaticPageRepository get() {
    return staticPageRepository(module, staticPageRemoteSourceProvider.get());
  }
}
