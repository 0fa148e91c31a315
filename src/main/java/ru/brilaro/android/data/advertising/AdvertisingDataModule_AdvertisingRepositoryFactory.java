/*
 * Supplies AdvertisingRepository by passing the AdvertisingRemoteSource from its provider to the
 * module method. It is the last step in the chain that goes from Retrofit to the API, then the
 * remote source, then the repository. A null result fails with an exception.
 */
package ru.brilaro.android.data.advertising;

import javax.inject.Provider;
import dagger.internal.Preconditions;


import ru.brilaro.android.data.advertising.source.AdvertisingRemoteSource;

public final class AdvertisingDataModule_AdvertisingRepositoryFactory implements Provider<AdvertisingRepository> {
  private final AdvertisingDataModule module;

  private final Provider<AdvertisingRemoteSource> advertisingRemoteSourceProvider;

  public AdvertisingDataModule_AdvertisingRepositoryFactory(AdvertisingDataModule module,
      Provider<AdvertisingRemoteSource> advertisingRemoteSourceProvider) {
    this.module = module;
    this.advertisingRemoteSourceProvider = advertisingRemoteSourceProvider;
  }

  @Override
  public AdvertisingRepository get() {
    // Each call gets the remote source again and builds through the module, with no caching in
    // this class.
    return advertisingRepository(module, advertisingRemoteSourceProvider.get());
  }

  public static AdvertisingRepository advertisingRepository(AdvertisingDataModule instance,
      AdvertisingRemoteSource advertisingRemoteSource) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.advertisingRepository(advertisingRemoteSource));
  }

  public static AdvertisingDataModule_AdvertisingRepositoryFactory create(
      AdvertisingDataModule module,
      Provider<AdvertisingRemoteSource> advertisingRemoteSourceProvider) {
    return new AdvertisingDataModule_AdvertisingRepositoryFactory(module, advertisingRemoteSourceProvider);
  }
}
