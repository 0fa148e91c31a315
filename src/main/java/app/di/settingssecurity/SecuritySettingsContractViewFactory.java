package app.di.settingssecurity;

import app.presentation.contracts.ContractView;

/**
 * Builds the ContractView from the dependencies plus a ContractView obtained from
 * dependencyProvider.
 */
public final class SecuritySettingsContractViewFactory implements dagger.internal.Factory {
  private final SecuritySettingsDependencies component;

  private final javax.inject.Provider dependencyProvider;

  public SecuritySettingsContractViewFactory(SecuritySettingsDependencies component,
      javax.inject.Provider dependencyProvider) {
    this.component = component;this.dependencyProvider=dependencyProvider;
  }

  @Override
  public ContractView get() {
    // dependencyProvider is read on every get(), and it must yield a ContractView or the cast
    // throws ClassCastException.
    return provideRepository(component ,(ContractView) dependencyProvider.get());
  }

  public static SecuritySettingsContractViewFactory create(SecuritySettingsDependencies component,
      javax.inject.Provider dependencyProvider){
    return new SecuritySettingsContractViewFactory(component, dependencyProvider);
  }

  public static ContractView provideRepository(SecuritySettingsDependencies component,
      ContractView contractView) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideRepository(contractView));
  }
}
