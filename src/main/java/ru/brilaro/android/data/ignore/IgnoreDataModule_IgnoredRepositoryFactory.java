/*
 * Supplies an IgnoreRepository that the module builds from an IgnoreRemoteSource. get resolves the
 * remote source provider, casts the result and passes it to ignoredRepository, which calls
 * module.ignoredRepository and throws NullPointerException if that returns null.
 */
package ru.brilaro.android.data.ignore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.ignore.source.IgnoreRemoteSource;

public final class IgnoreDataModule_IgnoredRepositoryFactory implements Factory {
  private final IgnoreDataModule module;

  private final Provider ignoreRemoteSourceProvider;

  public IgnoreDataModule_IgnoredRepositoryFactory(IgnoreDataModule module,
      Provider ignoreRemoteSourceProvider) {
    this.module = module;
    this.ignoreRemoteSourceProvider = ignoreRemoteSourceProvider;
  }

  @Override
  public IgnoreRepository get() {
    return ignoredRepository(module, (IgnoreRemoteSource) ignoreRemoteSourceProvider.get());
  }

  /**
   * Only stores the provider, which is not resolved until get.
   */
  public static IgnoreDataModule_IgnoredRepositoryFactory create(IgnoreDataModule module,
      Provider ignoreRemoteSourceProvider) {
    return new IgnoreDataModule_IgnoredRepositoryFactory(module, ignoreRemoteSourceProvider);
  }

  public static IgnoreRepository ignoredRepository(IgnoreDataModule module,
      IgnoreRemoteSource ignoreRemoteSource) {
    return Preconditions.checkNotNullFromProvides(module.ignoredRepository(ignoreRemoteSource));
  }
}
