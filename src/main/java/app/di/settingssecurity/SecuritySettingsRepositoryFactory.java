package app.di.settingssecurity;

import app.presentation.contracts.ContractView;
import security.SecuritySettingsRepository;

/**
 * Builds the repository from the dependencies plus a ContractView obtained from
 * dependencyProvider.
 */
public final class SecuritySettingsRepositoryFactory implements K5.d_2 {
  private final SecuritySettingsDependencies component;

  private final d6.a_2 dependencyProvider;

  public SecuritySettingsRepositoryFactory(SecuritySettingsDependencies component,
      d6.a_2 dependencyProvider) {
    this.component = component;this.dependencyProvider=dependencyProvider;
  }

  @Override
  public SecuritySettingsRepository get() {
    // dependencyProvider is read on every get(), and it must yield a ContractView or the cast
    // throws ClassCastException.
    return provideRepository(component ,(ContractView) dependencyProvider.get());
  }

  public static SecuritySettingsRepositoryFactory create(SecuritySettingsDependencies component,
      d6.a_2 dependencyProvider){
    return new SecuritySettingsRepositoryFactory(component, dependencyProvider);
  }

  public static SecuritySettingsRepository provideRepository(SecuritySettingsDependencies component,
      ContractView contractView) {
    return (SecuritySettingsRepository) K5.f_2.d(component.provideRepository(contractView));
  }
}
