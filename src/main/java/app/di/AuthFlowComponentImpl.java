/*
 * Builds the dependency graph of the sign-in flow and of each screen inside it. The constructor
 * turns the flow's navigation and presentation modules into providers, reusing the activity and
 * the main router from the MainComponentImpl it is given; the flow fragment pulls them in through
 * inject. Each getter returns a factory for an inner child component. Because those classes are
 * inner, every child reads the authRouterProvider, authCredentialsProvider and application
 * providers of the flow instance that created it.
 */
package app.di;

import static app.di.FlowComponent.get;
import static app.di.FlowComponent.single;

import app.login.di.LoginRouterContractFactory;
import app.login.di.LoginComponent;
import app.login.di.LoginModule;
import app.login.di.LoginReducerFactory;
import app.login.di.LoginPresentationMapperFactory;
import authflow.di.AuthFlowComponent;
import authflow.di.AuthFlowModule;
import authflow.di.AuthFlowNavigationModule;
import authflow.di.FlowNavigatorFactory;
import authflow.di.CredentialsFactory;
import authflow.di.MapperFactory;
import authflow.di.NavigatorHolderFactory;
import authflow.di.ReducerFactory;
import authflow.di.RouterFactory;
import dagger.internal.InstanceFactory;
import di.RegistrationComponent;
import javax.inject.Provider;
import restorepassword.RestorePasswordModule;
import restorepassword.di.RestorePasswordPhoneModule;
import ru.brilaro.android.feature.bind_account.BindAccountFragment;
import ru.brilaro.android.feature.bind_account.BindAccountFragmentInjector;
import ru.brilaro.android.feature.bind_account.BindAccountInputData;
import ru.brilaro.android.feature.bind_account.di.BindAccountComponent;
import ru.brilaro.android.feature.bind_account.presentation.BindAccountAssistedFactory;
import ru.brilaro.android.feature.bind_account.presentation.BindAccountReducer;
import ru.brilaro.android.feature.bind_account.presentation.BindAccountStateMapper;
import ru.brilaro.android.feature.bind_account.presentation.BindAccountViewModelFactory;
import ru.brilaro.android.feature.flow_auth.AuthFlowFragment;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;
import ru.brilaro.android.feature.flow_auth.AuthFlowMembersInjector;
import ru.brilaro.android.feature.flow_auth.presentation.AuthFlowViewModelFactory;
import ru.brilaro.android.feature.flow_auth.presentation.AuthFlowViewModelProvider;
import ru.brilaro.android.feature.login.AnalyticsInput;
import ru.brilaro.android.feature.login.LoginFragment;
import ru.brilaro.android.feature.login.LoginFragmentMembersInjector;
import ru.brilaro.android.feature.login.presentation.LoginViewModelFactoryImpl;
import ru.brilaro.android.feature.login.presentation.LoginViewModelProvider;
import ru.brilaro.android.feature.registration.RegistrationAnalyticsInput;
import ru.brilaro.android.feature.registration.RegistrationFragment;
import ru.brilaro.android.feature.registration.RegistrationFragmentMembersInjector;
import ru.brilaro.android.feature.registration.presentation.RegistrationReducer;
import ru.brilaro.android.feature.registration.presentation.RegistrationStateMapper;
import ru.brilaro.android.feature.registration.presentation.RegistrationViewModelBuilder;
import ru.brilaro.android.feature.registration.presentation.RegistrationViewModelFactoryImpl;
import ru.brilaro.android.feature.restore_password.RestorePasswordFragment;
import ru.brilaro.android.feature.restore_password.RestorePasswordFragmentMembersInjector;
import ru.brilaro.android.feature.restore_password.RestorePasswordInputData;
import ru.brilaro.android.feature.restore_password.di.RestorePasswordComponent;
import ru.brilaro.android.feature.restore_password.presentation.RestorePasswordViewModelFactoryImpl;
import ru.brilaro.android.feature.restore_password.presentation.RestorePasswordViewModelProvider;
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordPhoneArgs;
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordPhoneFragment;
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordPhoneFragmentMembersInjector;
import ru.brilaro.android.feature.restore_password_phone.di.RestorePasswordPhoneComponent;
import ru.brilaro.android.feature.restore_password_phone.presentation.RestorePasswordPhoneViewModelFactoryImpl;
import ru.brilaro.android.feature.restore_password_phone.presentation.RestorePasswordPhoneViewModelProvider;

/**
 * The sign-in flow. One AuthCredentials instance lives as long as the flow and is shared by all
 * its screens; every screen routes through the flow's AuthRouter.
 */
final class AuthFlowComponentImpl implements AuthFlowComponent {
  /**
   * Application-level providers, taken from the main component so that the flow and its child
   * screens can reach the interactors, the analytics tracker and the workers.
   */
  private final FlowComponent.AppComponentImpl app;

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  /**
   * The flow's router, layered on the main router. The registration and bind-account screens
   * inject it as is; the login and password screens wrap it in a router from their own module.
   */
  private final Provider authRouterProvider;
  /**
   * Wrapped by single, and the same provider field is passed into every child component, so all
   * screens of one flow get their credentials through this one provider.
   */
  private final Provider authCredentialsProvider;
  private final Provider viewModelFactoryProvider;

  /**
   * The fragment and the input data are wrapped with InstanceFactory so they can sit in the
   * provider graphs next to the module-built providers.
   */
  AuthFlowComponentImpl(MainComponentImpl main, AuthFlowFragment fragment, AuthFlowInputData inputData) {
    this.app = main.app;
    AuthFlowModule module = new AuthFlowModule();
    AuthFlowNavigationModule navigation = new AuthFlowNavigationModule();
    navigatorHolderProvider = NavigatorHolderFactory.create(navigation);
    // The navigator depends on both the activity, which comes from the main component, and this
    // flow's own fragment.
    navigatorProvider = FlowNavigatorFactory.create(navigation, main.activityProvider, InstanceFactory.create(fragment));
    authRouterProvider = RouterFactory.create(navigation, main.mainRouterProvider);
    authCredentialsProvider = single(CredentialsFactory.create(module));
    // The flow's view-model factory gets the flow input data, the reducer and mapper from
    // AuthFlowModule, and the application workers.
    viewModelFactoryProvider = AuthFlowViewModelFactory.create(AuthFlowViewModelProvider.of(
        InstanceFactory.create(inputData), ReducerFactory.create(module), MapperFactory.create(module),
        app.workersProvider));
  }

  @Override
  public void inject(AuthFlowFragment fragment) {
    // Injects the flow fragment with the same auth router that the child screens route through,
    // along with the flow-level navigator holder and navigator.
    AuthFlowMembersInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    AuthFlowMembersInjector.injectRouter(fragment, get(authRouterProvider));
    AuthFlowMembersInjector.injectNavigatorHolder(fragment, get(navigatorHolderProvider));
    AuthFlowMembersInjector.injectNavigator(fragment, get(navigatorProvider));
  }

  @Override
  public LoginComponent.Factory getLoginComponentFactory() {
    // The constructor reference to an inner class binds this flow instance. Each create call
    // therefore yields a new login component that shares this flow's router and credentials.
    return LoginComponentImpl::new;
  }

  @Override
  public RegistrationComponent.Factory getRegistrationComponentFactory() {
    return RegistrationComponentImpl::new;
  }

  @Override
  public BindAccountComponent.Factory getBindAccountComponentFactory() {
    return BindAccountComponentImpl::new;
  }

  @Override
  public RestorePasswordComponent.Factory getRestorePasswordComponentFactory() {
    return RestorePasswordComponentImpl::new;
  }

  @Override
  public RestorePasswordPhoneComponent.Factory getRestorePasswordPhoneComponentFactory() {
    return RestorePasswordPhoneComponentImpl::new;
  }

  /**
   * This class is not static because it reads authRouterProvider, authCredentialsProvider and app
   * from the enclosing flow component.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private final Provider routerProvider;
    private final Provider viewModelFactoryProvider;

    /**
     * A new LoginModule for each component supplies the login router, reducer and mapper.
     */
    LoginComponentImpl(AnalyticsInput inputData) {
      LoginModule module = new LoginModule();
      // The login screen gets a router built by the module over the flow's auth router, not the
      // auth router itself.
      routerProvider = LoginRouterContractFactory.create(module, authRouterProvider);
      // The inputs are handed over as providers: the application's auth interactor, analytics
      // tracker and workers, the flow-shared credentials, and this screen's input data, reducer
      // and mapper.
      viewModelFactoryProvider = LoginViewModelFactoryImpl.factory(LoginViewModelProvider.create(
          app.authInteractorProvider, authCredentialsProvider, app.analyticsTrackerProvider,
          InstanceFactory.create(inputData), LoginReducerFactory.create(module), LoginPresentationMapperFactory.create(module),
          app.workersProvider));
    }

    @Override
    public void inject(LoginFragment fragment) {
      LoginFragmentMembersInjector.injectRouter(fragment, get(routerProvider));
      LoginFragmentMembersInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    }
  }

  /** No registration module exists: the screen routes straight through the flow's AuthRouter. */
  private final class RegistrationComponentImpl implements RegistrationComponent {
    private final Provider viewModelFactoryProvider;

    /**
     * The reducer and mapper are constructor references used as providers, so each request for
     * them builds a new instance.
     */
    RegistrationComponentImpl(RegistrationAnalyticsInput inputData) {
      viewModelFactoryProvider = RegistrationViewModelFactoryImpl.create(RegistrationViewModelBuilder.create(
          app.authInteractorProvider, authCredentialsProvider, app.analyticsTrackerProvider,
          InstanceFactory.create(inputData), RegistrationReducer::new, RegistrationStateMapper::new,
          app.workersProvider));
    }

    @Override
    public void inject(RegistrationFragment target) {
      RegistrationFragmentMembersInjector.injectRouter(target, get(authRouterProvider));
      RegistrationFragmentMembersInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
    }
  }

  /** No bind-account module exists: the screen routes straight through the flow's AuthRouter. */
  private final class BindAccountComponentImpl implements BindAccountComponent {
    private final Provider viewModelFactoryProvider;

    BindAccountComponentImpl(BindAccountInputData inputData) {
      // Takes the same kinds of inputs as registration: the shared credentials, the screen's own
      // input data, and a reducer and mapper created anew by constructor references.
      viewModelFactoryProvider = BindAccountAssistedFactory.create(BindAccountViewModelFactory.create(
          app.authInteractorProvider, authCredentialsProvider, app.analyticsTrackerProvider,
          InstanceFactory.create(inputData), BindAccountReducer::new, BindAccountStateMapper::new,
          app.workersProvider));
    }

    @Override
    public void inject(BindAccountFragment target) {
      BindAccountFragmentInjector.setRouter(target, get(authRouterProvider));
      BindAccountFragmentInjector.setViewModelFactory(target, get(viewModelFactoryProvider));
    }
  }

  private final class RestorePasswordComponentImpl implements RestorePasswordComponent {
    private final Provider routerProvider;
    private final Provider viewModelFactoryProvider;

    RestorePasswordComponentImpl(RestorePasswordInputData inputData) {
      // One module per component, captured by the router lambda and by the reducer and mapper
      // references below, so all three come from the same module instance.
      RestorePasswordModule module = new RestorePasswordModule();
      // Each get builds a new restore-password router from the module, over whatever the auth
      // router provider returns at that moment.
      routerProvider = () -> module.provideRestorePasswordRouter(get(authRouterProvider));
      // The reducer and mapper are method references on the module; as providers they call the
      // module on each request.
      viewModelFactoryProvider = RestorePasswordViewModelFactoryImpl.createProvider(RestorePasswordViewModelProvider.create(
          app.authInteractorProvider, authCredentialsProvider, app.analyticsTrackerProvider,
          InstanceFactory.create(inputData), module::provideRestorePasswordReducer,
          module::provideRestorePasswordMapper, app.workersProvider));
    }

    @Override
    public void inject(RestorePasswordFragment target) {
      RestorePasswordFragmentMembersInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
      RestorePasswordFragmentMembersInjector.injectRouter(target, get(routerProvider));
    }
  }

  private final class RestorePasswordPhoneComponentImpl implements RestorePasswordPhoneComponent {
    private final Provider routerProvider;
    private final Provider viewModelFactoryProvider;

    RestorePasswordPhoneComponentImpl(RestorePasswordPhoneArgs inputData) {
      // Same shape as restore-password: one module per component, captured by the router lambda
      // and by the reducer and mapper references.
      RestorePasswordPhoneModule module = new RestorePasswordPhoneModule();
      // Each get wraps the flow's auth router in a new router made by the phone module.
      routerProvider = () -> module.router(get(authRouterProvider));
      viewModelFactoryProvider = RestorePasswordPhoneViewModelFactoryImpl.createProvider(
          RestorePasswordPhoneViewModelProvider.create(app.authInteractorProvider, authCredentialsProvider,
              app.analyticsTrackerProvider, InstanceFactory.create(inputData), module::reducer,
              module::presentationMapper, app.workersProvider));
    }

    @Override
    public void inject(RestorePasswordPhoneFragment target) {
      RestorePasswordPhoneFragmentMembersInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
      RestorePasswordPhoneFragmentMembersInjector.injectRouter(target, get(routerProvider));
    }
  }
}
