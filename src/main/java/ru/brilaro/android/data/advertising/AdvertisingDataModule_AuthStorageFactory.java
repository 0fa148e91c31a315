/*
 * Supplies AuthStorage from a Context through AdvertisingDataModule.authStorage. The advertising
 * remote source factory can consume the result. A null result fails with an exception.
 */
package ru.brilaro.android.data.advertising;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import android.content.Context;


import ru.brilaro.android.data.AuthStorage;

public final class AdvertisingDataModule_AuthStorageFactory implements Provider<AuthStorage> {
  private final AdvertisingDataModule module;

  private final Provider<Context> contextProvider;

  public AdvertisingDataModule_AuthStorageFactory(AdvertisingDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthStorage get() {
    // The Context is fetched and the module is called again on each call.
    return authStorage(module, contextProvider.get());
  }

  public static AuthStorage authStorage(AdvertisingDataModule instance, Context context) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(instance.authStorage(context));
  }

  public static AdvertisingDataModule_AuthStorageFactory create(AdvertisingDataModule module,
      Provider<Context> contextProvider) {
    return new AdvertisingDataModule_AuthStorageFactory(module, contextProvider);
  }
}
