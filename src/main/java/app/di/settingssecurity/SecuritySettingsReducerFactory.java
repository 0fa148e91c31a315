/*
 * Dagger factory that produces the security settings reducer by delegating to the dependencies
 * object passed to the constructor. The static methods let generated code build the factory or get
 * the reducer directly.
 */
package app.di.settingssecurity;

import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsReducer;

/**
 * Yields a SecuritySettingsReducer taken from the dependencies'
 * providePresenter.
 */
public final class SecuritySettingsReducerFactory implements dagger.internal.Factory {
  private final SecuritySettingsDependencies component;

  public SecuritySettingsReducerFactory(SecuritySettingsDependencies component) {
    this.component = component;
  }

  @Override
  public SecuritySettingsReducer get() {
    return providePresenter(component);
  }

  public static SecuritySettingsReducerFactory create(SecuritySettingsDependencies component) {
    return new SecuritySettingsReducerFactory(component);
  }

  public static SecuritySettingsReducer providePresenter(SecuritySettingsDependencies component) {
    // A null from providePresenter causes a NullPointerException here rather than being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.providePresenter());
  }
}
