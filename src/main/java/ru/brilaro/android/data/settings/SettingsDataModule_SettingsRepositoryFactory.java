/*
 * Provides a SettingsRepository for Dagger that joins a remote settings source and a local one.
 * Each get() resolves the remote source provider first and the local one second. It hands both to
 * SettingsDataModule.settingsRepository through the static helper, which rejects a null result.
 */
package ru.brilaro.android.data.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.settings.source.SettingsLocalSource;
import ru.brilaro.android.data.settings.source.SettingsRemoteSource;

public final class SettingsDataModule_SettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final SettingsDataModule module;

  /**
   * This provider is only resolved inside get(), so creating the factory does not build the remote
   * source or anything it depends on.
   */
  private final Provider<SettingsRemoteSource> settingsRemoteSourceProvider;

  private final Provider<SettingsLocalSource> settingsLocalSourceProvider;

  public SettingsDataModule_SettingsRepositoryFactory(SettingsDataModule module,
      Provider<SettingsRemoteSource> settingsRemoteSourceProvider,
      Provider<SettingsLocalSource> settingsLocalSourceProvider) {
    this.module = module;
    this.settingsRemoteSourceProvider = settingsRemoteSourceProvider;
    this.settingsLocalSourceProvider = settingsLocalSourceProvider;
  }

  @Override
  public SettingsRepository get() {
    // No repository is kept here, so every call asks the module again with whatever the providers
    // return, and reuse depends on how this factory is scoped.
    return settingsRepository(module, settingsRemoteSourceProvider.get(), settingsLocalSourceProvider.get());
  }

  public static SettingsDataModule_SettingsRepositoryFactory create(SettingsDataModule module,
      Provider<SettingsRemoteSource> settingsRemoteSourceProvider,
      Provider<SettingsLocalSource> settingsLocalSourceProvider) {
    return new SettingsDataModule_SettingsRepositoryFactory(module, settingsRemoteSourceProvider, settingsLocalSourceProvider);
  }

  public static SettingsRepository settingsRepository(SettingsDataModule instance,
      SettingsRemoteSource settingsRemoteSource, SettingsLocalSource settingsLocalSource) {
    // A null repository from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.settingsRepository(settingsRemoteSource, settingsLocalSource));
  }
}
