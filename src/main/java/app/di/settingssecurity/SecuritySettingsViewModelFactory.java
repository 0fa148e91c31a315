package app.di.settingssecurity;

import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsStateMapper;

/**
 * Despite its name, this yields a SecuritySettingsStateMapper taken from the dependencies'
 * provideViewModel.
 */
public final class SecuritySettingsViewModelFactory implements dagger.internal.Factory {
  private final SecuritySettingsDependencies component;

  public SecuritySettingsViewModelFactory(SecuritySettingsDependencies component) {
    this.component = component;
  }

  @Override
  public SecuritySettingsStateMapper get() {
    return provideViewModel(component);
  }

  public static SecuritySettingsViewModelFactory create(SecuritySettingsDependencies component) {
    return new SecuritySettingsViewModelFactory(component);
  }

  /**
   * Usable without a factory instance; get() delegates here on every call.
   */
  public static SecuritySettingsStateMapper provideViewModel(SecuritySettingsDependencies component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideViewModel());
  }
}
