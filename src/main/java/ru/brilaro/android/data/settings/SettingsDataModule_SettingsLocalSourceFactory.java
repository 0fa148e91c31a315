/*
 * Supplies a SettingsLocalSource for Dagger from two stores, AuthStorage and SettingsStorage,
 * which are handed to SettingsDataModule.settingsLocalSource. Each get() resolves the auth
 * provider before the settings provider. It passes both to the static helper, which checks the
 * result for null.
 */
package ru.brilaro.android.data.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.AuthStorage;
import ru.brilaro.android.data.SettingsStorage;
import ru.brilaro.android.data.settings.source.SettingsLocalSource;

public final class SettingsDataModule_SettingsLocalSourceFactory implements Factory<SettingsLocalSource> {
  private final SettingsDataModule module;

  private final Provider<AuthStorage> authStorageProvider;

  private final Provider<SettingsStorage> settingsStorageProvider;

  public SettingsDataModule_SettingsLocalSourceFactory(SettingsDataModule module,
      Provider<AuthStorage> authStorageProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    this.module = module;
    this.authStorageProvider = authStorageProvider;
    this.settingsStorageProvider = settingsStorageProvider;
  }

  @Override
  public SettingsLocalSource get() {
    // Both dependencies are fetched on every call, so the source is rebuilt each time unless a
    // scoped binding wraps this factory.
    return settingsLocalSource(module, authStorageProvider.get(), settingsStorageProvider.get());
  }

  public static SettingsDataModule_SettingsLocalSourceFactory create(SettingsDataModule module,
      Provider<AuthStorage> authStorageProvider,
      Provider<SettingsStorage> settingsStorageProvider) {
    return new SettingsDataModule_SettingsLocalSourceFactory(module, authStorageProvider, settingsStorageProvider);
  }

  public static SettingsLocalSource settingsLocalSource(SettingsDataModule instance,
      AuthStorage authStorage, SettingsStorage settingsStorage) {
    // Throws NullPointerException when the module method returns null, so injection sites never
    // receive a null source.
    return Preconditions.checkNotNull(instance.settingsLocalSource(authStorage, settingsStorage));
  }
}
