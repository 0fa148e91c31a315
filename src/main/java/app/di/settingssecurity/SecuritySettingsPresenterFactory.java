package app.di.settingssecurity;

import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsReducer;

/**
 * Despite its name, this yields a SecuritySettingsReducer taken from the dependencies'
 * providePresenter.
 */
public final class SecuritySettingsPresenterFactory implements dagger.internal.Factory {
  private final SecuritySettingsDependencies component;

  public SecuritySettingsPresenterFactory(SecuritySettingsDependencies component) {
    this.component = component;
  }

  @Override
  public SecuritySettingsReducer get() {
    return providePresenter(component);
  }

  public static SecuritySettingsPresenterFactory create(SecuritySettingsDependencies component) {
    return new SecuritySettingsPresenterFactory(component);
  }

  /**
   * Usable without a factory instance; get() delegates here on every call.
   */
  public static SecuritySettingsReducer providePresenter(SecuritySettingsDependencies component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.providePresenter());
  }
}
