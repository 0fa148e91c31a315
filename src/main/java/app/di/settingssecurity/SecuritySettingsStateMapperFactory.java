/*
 * Dagger factory for SecuritySettingsStateMapper. get() goes through the static provideViewModel.
 * That method calls SecuritySettingsDependencies.provideViewModel, which constructs a new mapper
 * each time, so every get() yields a fresh instance.
 */
package app.di.settingssecurity;

import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsStateMapper;

/**
 * Yields a SecuritySettingsStateMapper taken from the dependencies'
 * provideViewModel.
 */
public final class SecuritySettingsStateMapperFactory implements dagger.internal.Factory {
  /**
   * The only state; all get() calls share this dependencies object.
   */
  private final SecuritySettingsDependencies component;

  public SecuritySettingsStateMapperFactory(SecuritySettingsDependencies component) {
    this.component = component;
  }

  @Override
  public SecuritySettingsStateMapper get() {
    return provideViewModel(component);
  }

  public static SecuritySettingsStateMapperFactory create(SecuritySettingsDependencies component) {
    return new SecuritySettingsStateMapperFactory(component);
  }

  /**
   * Usable without a factory instance; get() delegates here on every call.
   */
  public static SecuritySettingsStateMapper provideViewModel(SecuritySettingsDependencies component) {
    // A null result would throw NullPointerException here, though provideViewModel as shown always
    // constructs one.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideViewModel());
  }
}
