/*
 * Supplies AdvertisingApi by passing the Retrofit instance from its provider to
 * AdvertisingDataModule.advertisingApi. A null result is turned into an exception.
 */
package ru.brilaro.android.data.advertising;

import javax.inject.Provider;
import dagger.internal.Preconditions;


import retrofit2.Retrofit;

import ru.brilaro.android.data.advertising.api.AdvertisingApi;

public final class AdvertisingDataModule_AdvertisingApiFactory implements Provider<AdvertisingApi> {
  private final AdvertisingDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AdvertisingDataModule_AdvertisingApiFactory(AdvertisingDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdvertisingApi get() {
    // Nothing is cached here, so every call fetches Retrofit again and calls the module method
    // again.
    return advertisingApi(module, retrofitProvider.get());
  }

  public static AdvertisingApi advertisingApi(AdvertisingDataModule instance, Retrofit retrofit) {
    // Dagger's checkNotNull throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(instance.advertisingApi(retrofit));
  }

  public static AdvertisingDataModule_AdvertisingApiFactory create(AdvertisingDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AdvertisingDataModule_AdvertisingApiFactory(module, retrofitProvider);
  }
}
