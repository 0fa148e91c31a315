/*
 * Builds SettingsJsonRpcApi for Dagger by resolving the JSON-RPC client from
 * brilaroJsonRpcClientProvider on every get() and handing it to
 * SettingsDataModule.settingsJsonRpcApi. The static create builds the factory, and the static
 * settingsJsonRpcApi calls the module directly with a client already in hand.
 */
package ru.brilaro.android.data.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient;
import ru.brilaro.android.data.settings.api.SettingsJsonRpcApi;

/**
 * Supplies SettingsJsonRpcApi, which is built on the JSON-RPC client, unlike SettingsApi, which is built
 * on Retrofit.
 */
public final class SettingsDataModule_SettingsJsonRpcApiFactory implements Factory<SettingsJsonRpcApi> {
  private final SettingsDataModule module;

  private final Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider;

  public SettingsDataModule_SettingsJsonRpcApiFactory(SettingsDataModule module,
      Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider) {
    this.module = module;
    this.brilaroJsonRpcClientProvider = brilaroJsonRpcClientProvider;
  }

  /**
   * Nothing is stored between calls, so each get() yields whatever the module builds for the
   * current client.
   */
  @Override
  public SettingsJsonRpcApi get() {
    return settingsJsonRpcApi(module, brilaroJsonRpcClientProvider.get());
  }

  public static SettingsDataModule_SettingsJsonRpcApiFactory create(SettingsDataModule module,
      Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider) {
    return new SettingsDataModule_SettingsJsonRpcApiFactory(module, brilaroJsonRpcClientProvider);
  }

  public static SettingsJsonRpcApi settingsJsonRpcApi(SettingsDataModule instance,
      BrilaroJsonRpcClient brilaroJsonRpcClient) {
    // A null from the module stops here with a NullPointerException instead of reaching whoever
    // injects SettingsJsonRpcApi.
    return Preconditions.checkNotNull(instance.settingsJsonRpcApi(brilaroJsonRpcClient));
  }
}
