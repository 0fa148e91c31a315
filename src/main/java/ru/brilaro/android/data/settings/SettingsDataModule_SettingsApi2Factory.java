package ru.brilaro.android.data.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.auth.api.BrilaroJsonRpcClient;
import ru.brilaro.android.data.settings.api.SettingsApi2;

/**
 * Supplies SettingsApi2, which is built on the JSON-RPC client, unlike SettingsApi, which is built
 * on Retrofit.
 */
public final class SettingsDataModule_SettingsApi2Factory implements Factory<SettingsApi2> {
  private final SettingsDataModule module;

  private final Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider;

  public SettingsDataModule_SettingsApi2Factory(SettingsDataModule module,
      Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider) {
    this.module = module;
    this.brilaroJsonRpcClientProvider = brilaroJsonRpcClientProvider;
  }

  @Override
  public SettingsApi2 get() {
    // The client is fetched from its provider on every call.
    return settingsApi2(module, brilaroJsonRpcClientProvider.get());
  }

  public static SettingsDataModule_SettingsApi2Factory create(SettingsDataModule module,
      Provider<BrilaroJsonRpcClient> brilaroJsonRpcClientProvider) {
    return new SettingsDataModule_SettingsApi2Factory(module, brilaroJsonRpcClientProvider);
  }

  /**
   * A null API from the module is rejected.
   */
  public static SettingsApi2 settingsApi2(SettingsDataModule instance,
      BrilaroJsonRpcClient brilaroJsonRpcClient) {
    return Preconditions.checkNotNull(instance.settingsApi2(brilaroJsonRpcClient));
  }
}
