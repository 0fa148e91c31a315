/*
 * Creates the SettingsStorage from an Android Context for Dagger. get() takes the Context from its
 * provider, and the static settingsStorage helper passes it to SettingsDataModule.settingsStorage,
 * failing on a null result.
 */
package ru.brilaro.android.data.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import ru.brilaro.android.data.SettingsStorage;

public final class SettingsDataModule_SettingsStorageFactory implements Factory<SettingsStorage> {
  private final SettingsDataModule module;

  private final Provider<Context> contextProvider;

  public SettingsDataModule_SettingsStorageFactory(SettingsDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsStorage get() {
    // The Context is requested when get() runs rather than at construction, so the factory can be
    // built before its provider is asked for a Context.
    return settingsStorage(module, contextProvider.get());
  }

  public static SettingsDataModule_SettingsStorageFactory create(SettingsDataModule module,
      Provider<Context> contextProvider) {
    return new SettingsDataModule_SettingsStorageFactory(module, contextProvider);
  }

  public static SettingsStorage settingsStorage(SettingsDataModule instance, Context context) {
    return Preconditions.checkNotNull(instance.settingsStorage(context));
  }
}
