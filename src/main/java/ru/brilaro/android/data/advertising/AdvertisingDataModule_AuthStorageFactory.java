package ru.brilaro.android.data.advertising;

import di.Provider;
import di.Preconditions;

import android.content.Context;

import inject.Supplier;

import ru.brilaro.android.data.AuthStorage;

/**
 * Provides the AuthStorage made by AdvertisingDataModule from a Context.
 */
public final class AdvertisingDataModule_AuthStorageFactory implements Provider<AuthStorage> {
  private final AdvertisingDataModule module;

  private final Supplier<Context> contextProvider;

  public AdvertisingDataModule_AuthStorageFactory(AdvertisingDataModule module,
      Supplier<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthStorage get() {
    // The Context is taken from the supplier on every call.
    return authStorage(module, contextProvider.get());
  }

  public static AuthStorage authStorage(AdvertisingDataModule instance, Context context) {
    // Static form lets callers build AuthStorage without a factory instance.
    return Preconditions.checkNotNull(instance.authStorage(context));
  }

  public static AdvertisingDataModule_AuthStorageFactory create(AdvertisingDataModule module,
      Supplier<Context> contextProvider) {
    return new AdvertisingDataModule_AuthStorageFactory(module, contextProvider);
  }
}
