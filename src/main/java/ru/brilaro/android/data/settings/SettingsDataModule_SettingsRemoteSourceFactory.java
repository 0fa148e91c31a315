/*
 * Builds a SettingsRemoteSource for Dagger from two API clients and an AuthStorage. get() resolves
 * the SettingsApi first, then the SettingsJsonRpcApi, then the AuthStorage. It passes them in that
 * order to SettingsDataModule.settingsRemoteSource through the static helper, whose result is
 * checked for null.
 */
package ru.brilaro.android.data.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.settings.api.SettingsApi;
import ru.brilaro.android.data.settings.api.SettingsJsonRpcApi;
import ru.brilaro.android.data.settings.source.SettingsRemoteSource;

public final class SettingsDataModule_SettingsRemoteSourceFactory implements Factory<SettingsRemoteSource> {
  private final SettingsDataModule module;

  /**
   * Supplies the SettingsApi client, which is passed to the module as its first argument.
   */
  private final Provider<SettingsApi> apiProvider;

  /**
   * Supplies the SettingsJsonRpcApi, the module's second argument; the two API providers have
   * different types, so swapping them would not compile.
   */
  private final Provider<SettingsJsonRpcApi> api2Provider;

  private final Provider<AuthStorage> authStorageProvider;

  public SettingsDataModule_SettingsRemoteSourceFactory(SettingsDataModule module,
      Provider<SettingsApi> apiProvider, Provider<SettingsJsonRpcApi> api2Provider,
      Provider<AuthStorage> authStorageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.api2Provider = api2Provider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public SettingsRemoteSource get() {
    return settingsRemoteSource(module, apiProvider.get(), api2Provider.get(), authStorageProvider.get());
  }

  public static SettingsDataModule_SettingsRemoteSourceFactory create(SettingsDataModule module,
      Provider<SettingsApi> apiProvider, Provider<SettingsJsonRpcApi> api2Provider,
      Provider<AuthStorage> authStorageProvider) {
    return new SettingsDataModule_SettingsRemoteSourceFactory(module, apiProvider, api2Provider, authStorageProvider);
  }

  public static SettingsRemoteSource settingsRemoteSource(SettingsDataModule instance,
      SettingsApi api, SettingsJsonRpcApi api2, AuthStorage authStorage) {
    // A null source from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.settingsRemoteSource(api, api2, authStorage));
  }
}
