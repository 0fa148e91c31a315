/*
 * Supplies AdvertisingRemoteSource by getting an AdvertisingApi and an AuthStorage from their
 * providers and passing both to the module method. The API provider usually comes from the
 * advertisingApi factory, so this factory sits downstream of it. A null result fails with an
 * exception.
 */
package ru.brilaro.android.data.advertising;

import javax.inject.Provider;
import dagger.internal.Preconditions;


import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.advertising.api.AdvertisingApi;
import ru.brilaro.android.data.advertising.source.AdvertisingRemoteSource;

public final class AdvertisingDataModule_AdvertisingRemoteSourceFactory implements Provider<AdvertisingRemoteSource> {
  private final AdvertisingDataModule module;

  private final Provider<AdvertisingApi> apiProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public AdvertisingDataModule_AdvertisingRemoteSourceFactory(AdvertisingDataModule module,
      Provider<AdvertisingApi> apiProvider, Provider<AuthStorage> authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public AdvertisingRemoteSource get() {
    // Both upstream providers are asked again on every call, and this class keeps no instance.
    return advertisingRemoteSource(module, apiProvider.get(), authStorageProvider.get());
  }

  public static AdvertisingRemoteSource advertisingRemoteSource(AdvertisingDataModule instance,
      AdvertisingApi api, AuthStorage authStorage) {
    // A null from the module method causes a NullPointerException here.
    return Preconditions.checkNotNull(instance.advertisingRemoteSource(api, authStorage));
  }

  public static AdvertisingDataModule_AdvertisingRemoteSourceFactory create(
      AdvertisingDataModule module, Provider<AdvertisingApi> apiProvider,
      Provider<AuthStorage> authStorageProvider) {
    return new AdvertisingDataModule_AdvertisingRemoteSourceFactory(module, apiProvider, authStorageProvider);
  }
}
