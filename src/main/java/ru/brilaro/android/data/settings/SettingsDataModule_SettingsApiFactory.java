/*
 * Turns a Retrofit instance into a SettingsApi for Dagger. get() pulls Retrofit from its provider,
 * and the static settingsApi helper calls SettingsDataModule.settingsApi with it.
 */
package ru.brilaro.android.data.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.brilaro.android.data.settings.api.SettingsApi;

public final class SettingsDataModule_SettingsApiFactory implements Factory<SettingsApi> {
  private final SettingsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsDataModule_SettingsApiFactory(SettingsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsApi get() {
    // Retrofit is requested on each call, and this factory keeps no SettingsApi of its own.
    return settingsApi(module, retrofitProvider.get());
  }

  public static SettingsDataModule_SettingsApiFactory create(SettingsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingsDataModule_SettingsApiFactory(module, retrofitProvider);
  }

  public static SettingsApi settingsApi(SettingsDataModule instance, Retrofit retrofit) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.settingsApi(retrofit));
  }
}
