package app.di.settingssecurity;

import app.presentation.contracts.FlowRouter;

/**
 * Builds the FlowRouter from the dependencies plus a FlowRouter obtained from
 * dependencyProvider.
 */
public final class SecuritySettingsFlowRouterFactory implements dagger.internal.Factory {
  private final SecuritySettingsDependencies component;

  private final javax.inject.Provider dependencyProvider;

  public SecuritySettingsFlowRouterFactory(SecuritySettingsDependencies component,
      javax.inject.Provider dependencyProvider) {
    this.component = component;this.dependencyProvider=dependencyProvider;
  }

  @Override
  public FlowRouter get() {
    // dependencyProvider is read on every get(), and it must yield a FlowRouter or the cast
    // throws ClassCastException.
    return provideRepository(component ,(FlowRouter) dependencyProvider.get());
  }

  public static SecuritySettingsFlowRouterFactory create(SecuritySettingsDependencies component,
      javax.inject.Provider dependencyProvider){
    return new SecuritySettingsFlowRouterFactory(component, dependencyProvider);
  }

  public static FlowRouter provideRepository(SecuritySettingsDependencies component,
      FlowRouter contractView) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideRepository(contractView));
  }
}
