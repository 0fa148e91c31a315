package ru.brilaro.android.data.ignore;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.ignore.source.IgnoreRemoteSource;

/**
 * Only the remote source is passed to the module method, with no local store, unlike the community
 * repository.
 */
public final class IgnoreDataModule_IgnoredRepositoryFactory implements d_2 {
  private final IgnoreDataModule module;

  private final a_2 ignoreRemoteSourceProvider;

  public IgnoreDataModule_IgnoredRepositoryFactory(IgnoreDataModule module,
      a_2 ignoreRemoteSourceProvider) {
    this.module = module;
    this.ignoreRemoteSourceProvider = ignoreRemoteSourceProvider;
  }

  @Override
  public IgnoreRepository get() {
    // The provider is queried on every call. Reuse of the remote source depends entirely on it.
    return ignoredRepository(module, (IgnoreRemoteSource) ignoreRemoteSourceProvider.get());
  }

  public static IgnoreDataModule_IgnoredRepositoryFactory create(IgnoreDataModule module,
      a_2 ignoreRemoteSourceProvider) {
    return new IgnoreDataModule_IgnoredRepositoryFactory(module, ignoreRemoteSourceProvider);
  }

  public static IgnoreRepository ignoredRepository(IgnoreDataModule module,
      IgnoreRemoteSource ignoreRemoteSource) {
    return (IgnoreRepository) f_2.d(module.ignoredRepository(ignoreRemoteSource));
  }
}
