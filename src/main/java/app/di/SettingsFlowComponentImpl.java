/*
 * Builds the settings flow fragment's dependencies and five child settings components. One
 * SettingsFlowModule instance supplies the navigator holder, the navigator and the flow router.
 * The children are inner classes, so each reads this flow's routerProvider and app-wide providers
 * directly. Categories and security settings wrap the flow router through their own modules, and
 * notification settings use it as is. Both profile settings screens have their module build a
 * router over it at each inject. The factory methods return constructor references, so each
 * request yields a new child component.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.categories.CategoriesSettingsRouterProvider;
import app.di.categories.CategoriesSettingsReducerProvider;
import app.di.categories.CategoriesSettingsComponent;
import app.di.categories.CategoriesSettingsMapperProvider;
import app.di.categories.SavedCategoriesModule;
import app.di.profile.SettingsProfileModule;
import app.di.settingssecurity.SecuritySettingsComponent;
import app.di.settingssecurity.SecuritySettingsDependencies;
import app.di.settingssecurity.SecuritySettingsReducerFactory;
import app.di.settingssecurity.SecuritySettingsFlowRouterFactory;
import app.di.settingssecurity.SecuritySettingsStateMapperFactory;
import app.flow.di.SettingsFlowModule;
import dagger.internal.InstanceFactory;
import di.NotificationSettingsComponent;
import di.ProfileSettingsComponent;
import di.UnauthProfileSettingsComponent;
import javax.inject.Provider;
import ru.brilaro.android.feature.flow_settings.SettingsFlowFragment;
import ru.brilaro.android.feature.flow_settings.SettingsFlowInjector;
import ru.brilaro.android.feature.flow_settings.SettingsFlowInputData;
import ru.brilaro.android.feature.flow_settings.presentation.SettingsFlowHeaderMapper;
import ru.brilaro.android.feature.flow_settings.presentation.SettingsFlowReducer;
import ru.brilaro.android.feature.flow_settings.presentation.SettingsFlowViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_settings.presentation.SettingsFlowViewModelProvider;
import ru.brilaro.android.feature.settings_notification.NotificationSettingsFragment;
import ru.brilaro.android.feature.settings_notification.NotificationSettingsInjector;
import ru.brilaro.android.feature.settings_notification.presentation.NotificationSettingsViewModelFactory;
import ru.brilaro.android.feature.settings_notification.presentation.NotificationSettingsViewModelProvider;
import ru.brilaro.android.feature.settings_notification.presentation.SettingsReducer;
import ru.brilaro.android.feature.settings_notification.presentation.SettingsViewStateMapper;
import ru.brilaro.android.feature.settings_profile.ProfileSettingsFragment;
import ru.brilaro.android.feature.settings_profile.ProfileSettingsInjector;
import ru.brilaro.android.feature.settings_profile.UnauthProfileSettingsFragment;
import ru.brilaro.android.feature.settings_profile.UnauthProfileSettingsInjector;
import ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsViewModelFactory;
import ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsViewModelProvider;
import ru.brilaro.android.feature.settings_saved_categories.CategoriesSettingsFragment;
import ru.brilaro.android.feature.settings_saved_categories.CategoriesSettingsInjector;
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsViewModelFactory;
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsViewModelProvider;
import ru.brilaro.android.feature.settings_security.SecuritySettingsFragment;
import ru.brilaro.android.feature.settings_security.SecuritySettingsFragmentInjector;
import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsViewModelProvider;
import settingsflow.SettingsFlowComponent;

/**
 * The settings flow. Every settings screen routes through the flow's FlowRouter
 * (SettingsFlowModule.createParentRouter).
 */
final class SettingsFlowComponentImpl implements SettingsFlowComponent {
  /**
   * Kept so the inner child components can reach the app-wide providers.
   */
  private final FlowComponent.AppComponentImpl app;

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  SettingsFlowComponentImpl(MainComponentImpl main, SettingsFlowFragment fragment, SettingsFlowInputData inputData) {
    this.app = main.app;
    SettingsFlowModule module = new SettingsFlowModule();
    // The navigator holder comes from the module's getRouter method, on the same module instance
    // the navigator and router lambdas use.
    navigatorHolderProvider = module::getRouter;
    // Runs at each injection, reading the current activity and pairing it with the flow fragment
    // captured at construction.
    navigatorProvider = () -> module.createNavigator(get(main.activityProvider), fragment);
    // Each invocation calls createParentRouter over the main router. Every child screen below
    // resolves this provider, either directly or through its own module.
    routerProvider = () -> module.createParentRouter(get(main.mainRouterProvider));
    // inputData is fixed for this component through InstanceFactory. The reducer and header mapper
    // come from constructor references.
    viewModelFactoryProvider = SettingsFlowViewModelFactoryImpl.provideFactory(SettingsFlowViewModelProvider.create(
        app.userInteractorProvider, InstanceFactory.create(inputData), SettingsFlowReducer::new,
        SettingsFlowHeaderMapper::new, app.workersProvider));
  }

  @Override
  public void inject(SettingsFlowFragment fragment) {
    // All four values are resolved here, and the router and navigator lambdas run at this point.
    SettingsFlowInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    SettingsFlowInjector.injectRouter(fragment, get(routerProvider));
    SettingsFlowInjector.injectNavigator(fragment, get(navigatorProvider));
    SettingsFlowInjector.injectNavigatorHolder(fragment, get(navigatorHolderProvider));
  }

  @Override
  public CategoriesSettingsComponent.Builder categoriesSettingsComponentFactory() {
    // The constructor reference builds a new categories component, with its own
    // SavedCategoriesModule, each time the builder is invoked.
    return CategoriesSettingsComponentImpl::new;
  }

  @Override
  public NotificationSettingsComponent.Factory notificationSettingsComponentFactory() {
    // Each factory call makes a new notification settings component with its own view model
    // factory.
    return NotificationSettingsComponentImpl::new;
  }

  @Override
  public ProfileSettingsComponent.Factory profileSettingsComponentFactory() {
    // Signed-in and guest profile settings have separate components, but both get their view model
    // factory from profileSettingsViewModelFactory.
    return ProfileSettingsComponentImpl::new;
  }

  @Override
  public UnauthProfileSettingsComponent.Factory unauthProfileSettingsComponentFactory() {
    return UnauthProfileSettingsComponentImpl::new;
  }

  @Override
  public SecuritySettingsComponent.SecuritySettingsComponentBuilder securitySettingsComponentFactory() {
    // Each call makes a new security settings component with its own SecuritySettingsDependencies.
    return SecuritySettingsComponentImpl::new;
  }

  private final class CategoriesSettingsComponentImpl implements CategoriesSettingsComponent {
    private final Provider screenRouterProvider;
    private final Provider screenViewModelFactoryProvider;

    CategoriesSettingsComponentImpl() {
      // This module instance is shared by the router provider and by the reducer and mapper
      // providers below.
      SavedCategoriesModule module = new SavedCategoriesModule();
      // The categories router is built from the flow's routerProvider through the module.
      screenRouterProvider = CategoriesSettingsRouterProvider.create(module, routerProvider);
      // Takes the user interactor, analytics tracker and workers from the app; the reducer and
      // mapper come from this component's module.
      screenViewModelFactoryProvider = CategoriesSettingsViewModelFactory.provide(CategoriesSettingsViewModelProvider.of(
          app.userInteractorProvider, CategoriesSettingsReducerProvider.create(module), CategoriesSettingsMapperProvider.create(module),
          app.analyticsTrackerProvider, app.workersProvider));
    }

    @Override
    public void inject(CategoriesSettingsFragment target) {
      CategoriesSettingsInjector.injectRouter(target, get(screenRouterProvider));
      CategoriesSettingsInjector.injectViewModelFactory(target, get(screenViewModelFactoryProvider));
    }
  }

  /** No module exists for this screen: it routes through the flow's router. */
  private final class NotificationSettingsComponentImpl implements NotificationSettingsComponent {
    private final Provider screenViewModelFactoryProvider;

    NotificationSettingsComponentImpl() {
      // Built from the notifications service and workers. The reducer and state mapper are
      // constructor references, so each request gets new instances.
      screenViewModelFactoryProvider = NotificationSettingsViewModelFactory.createFactory(
          NotificationSettingsViewModelProvider.create(app.notificationsServiceProvider, SettingsReducer::new,
              SettingsViewStateMapper::new, app.workersProvider));
    }

    @Override
    public void inject(NotificationSettingsFragment target) {
      // Resolving routerProvider here runs createParentRouter again for this fragment.
      NotificationSettingsInjector.injectRouter(target, get(routerProvider));
      NotificationSettingsInjector.injectViewModelFactory(target, get(screenViewModelFactoryProvider));
    }
  }

  /** Profile settings for a signed-in user and for a guest share SettingsProfileModule. */
  private Provider profileSettingsViewModelFactory(SettingsProfileModule module) {
    // The presenter and view state suppliers are bound method references on the given module, so
    // the caller's module decides them. A null module would throw NullPointerException at this
    // point, when the references are created.
    return ProfileSettingsViewModelFactory.createFactory(ProfileSettingsViewModelProvider.create(
        app.settingsInteractorProvider, app.mediaServiceProvider, app.userInteractorProvider,
        app.analyticsTrackerProvider, module::createPresenter, module::createViewState, app.workersProvider));
  }

  private final class ProfileSettingsComponentImpl implements ProfileSettingsComponent {
    /**
     * Must stay above screenViewModelFactoryProvider. Field initializers run in declaration order,
     * and the helper binds module::createPresenter immediately, which would throw on a null
     * module.
     */
    private final SettingsProfileModule module = new SettingsProfileModule();
    private final Provider screenViewModelFactoryProvider = profileSettingsViewModelFactory(module);

    @Override
    public void inject(ProfileSettingsFragment target) {
      // The module makes a new router at every inject, over a flow router resolved at that time.
      // The router is not kept in a field.
      ProfileSettingsInjector.injectRouter(target, module.createRouter(get(routerProvider)));
      ProfileSettingsInjector.injectViewModelFactory(target, get(screenViewModelFactoryProvider));
    }
  }

  private final class UnauthProfileSettingsComponentImpl implements UnauthProfileSettingsComponent {
    /**
     * Same ordering rule as in ProfileSettingsComponentImpl: the module must be initialized before
     * the helper binds to it.
     */
    private final SettingsProfileModule module = new SettingsProfileModule();
    private final Provider screenViewModelFactoryProvider = profileSettingsViewModelFactory(module);

    @Override
    public void inject(UnauthProfileSettingsFragment target) {
      // As on the signed-in screen, the router is built anew at each inject from this component's
      // own module.
      UnauthProfileSettingsInjector.injectRouter(target, module.createRouter(get(routerProvider)));
      UnauthProfileSettingsInjector.injectViewModelFactory(target, get(screenViewModelFactoryProvider));
    }
  }

  private final class SecuritySettingsComponentImpl implements SecuritySettingsComponent {
    private final Provider screenRouterProvider;
    private final Provider screenViewModelFactoryProvider;

    SecuritySettingsComponentImpl() {
      // This dependencies object feeds the router, reducer and state mapper factories below.
      SecuritySettingsDependencies module = new SecuritySettingsDependencies();
      // Wraps the flow's routerProvider, so security settings route through the settings flow.
      screenRouterProvider = SecuritySettingsFlowRouterFactory.create(module, routerProvider);
      // Uses the auth, settings and user interactors, the analytics tracker and the workers from
      // the app. The reducer and mapper come from this component's dependencies object.
      screenViewModelFactoryProvider = ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsViewModelFactory.provide(
          SecuritySettingsViewModelProvider.of(app.authInteractorProvider, app.settingsInteractorProvider,
              app.userInteractorProvider, app.analyticsTrackerProvider, SecuritySettingsReducerFactory.create(module),
              SecuritySettingsStateMapperFactory.create(module), app.workersProvider));
    }

    @Override
    public void inject(SecuritySettingsFragment target) {
      // The router and factory are resolved from this component's own providers, not the flow's.
      SecuritySettingsFragmentInjector.injectRouter(target, get(screenRouterProvider));
      SecuritySettingsFragmentInjector.injectViewModelFactory(target, get(screenViewModelFactoryProvider));
    }
  }
}
