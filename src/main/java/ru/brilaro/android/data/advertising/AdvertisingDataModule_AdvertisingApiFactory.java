package ru.brilaro.android.data.advertising;

import di.Provider;
import di.Preconditions;

import inject.Supplier;

import retrofit2.Retrofit;

import ru.brilaro.android.data.advertising.api.AdvertisingApi;

/**
 * Provides AdvertisingApi by passing the Retrofit from the supplier to the module.
 */
public final class AdvertisingDataModule_AdvertisingApiFactory implements Provider<AdvertisingApi> {
  private final AdvertisingDataModule module;

  private final Supplier<Retrofit> retrofitProvider;

  public AdvertisingDataModule_AdvertisingApiFactory(AdvertisingDataModule module,
      Supplier<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdvertisingApi get() {
    // Asks the supplier for Retrofit on every get() call.
    return advertisingApi(module, retrofitProvider.get());
  }

  public static AdvertisingApi advertisingApi(AdvertisingDataModule instance, Retrofit retrofit) {
    // The module's result goes through Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(instance.advertisingApi(retrofit));
  }

  public static AdvertisingDataModule_AdvertisingApiFactory create(AdvertisingDataModule module,
      Supplier<Retrofit> retrofitProvider) {
    return new AdvertisingDataModule_AdvertisingApiFactory(module, retrofitProvider);
  }
}
