package app.di.settingssecurity;

import app.presentation.contracts.ContractView;

/**
 * Builds the repository from the dependencies plus a ContractView obtained from
 * dependencyProvider.
 */
public final class SecuritySettingsRepositoryFactory implements dagger.internal.Factory {
  private final SecuritySettingsDependencies component;

  private final javax.inject.Provider dependencyProvider;

  public SecuritySettingsRepositoryFactory(SecuritySettingsDependencies component,
      javax.inject.Provider dependencyProvider) {
    this.component = component;this.dependencyProvider=dependencyProvider;
  }

  @Override
  public ContractView get() {
    // dependencyProvider is read on every get(), and it must yield a ContractView or the cast
    // throws ClassCastException.
    return provideRepository(component ,(ContractView) dependencyProvider.get());
  }

  public static SecuritySettingsRepositoryFactory create(SecuritySettingsDependencies component,
      javax.inject.Provider dependencyProvider){
    return new SecuritySettingsRepositoryFactory(component, dependencyProvider);
  }

  public static ContractView provideRepository(SecuritySettingsDependencies component,
      ContractView contractView) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideRepository(contractView));
  }
}
