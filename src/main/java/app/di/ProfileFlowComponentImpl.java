/*
 * Builds the profile flow fragment's dependencies and acts as parent for four child screens. One
 * ProfileFlowModule instance turns the main router into several routers: the flow's own router and
 * one each for the filter, ignore settings and search screens. The report screen instead builds
 * its router from the flow's router. Children reach the app-wide providers through the kept app
 * reference. The routers and navigator are lambdas, so they are built when the fragment or a child
 * asks for them, not when this component is made.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.filter.FilterComponent;
import app.di.ignoresettings.IgnoreSettingsComponent;
import app.reportuser.ReportUserModule;
import dagger.internal.InstanceFactory;
import di.ReportUserComponent;
import javax.inject.Provider;
import profileflow.ProfileFlowModule;
import ru.brilaro.android.feature.flow_profile.ProfileFlowFragment;
import ru.brilaro.android.feature.flow_profile.ProfileFlowFragmentInjector;
import ru.brilaro.android.feature.flow_profile.ProfileFlowInputData;
import ru.brilaro.android.feature.flow_profile.di.ProfileFlowComponent;
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowViewModelCreator;
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowViewModelProviderFactory;
import ru.brilaro.android.feature.flow_profile.presentation.ProfileReducer;
import ru.brilaro.android.feature.flow_profile.presentation.ProfileViewStateMapper;
import ru.brilaro.android.feature.report_user.ReportUserFragment;
import ru.brilaro.android.feature.report_user.ReportUserFragmentMembersInjector;
import ru.brilaro.android.feature.report_user.ReportUserInputData;
import ru.brilaro.android.feature.report_user.presentation.ReportUserViewModelFactoryImpl;
import ru.brilaro.android.feature.report_user.presentation.ReportUserViewModelProvider;
import searchlist.SearchListComponent;

/** A user's profile with its filter, ignore settings, report and search screens. */
final class ProfileFlowComponentImpl implements ProfileFlowComponent {
  /**
   * Kept for the child factories, which run after construction.
   */
  private final FlowComponent.AppComponentImpl app;

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  /**
   * This and the next two providers each give one child screen its parent router. All three start
   * from the main router but go through different module methods.
   */
  private final Provider filterParentRouterProvider;
  private final Provider profileMenuRouterProvider;
  private final Provider feedRouterProvider;
  private final Provider viewModelFactoryProvider;

  ProfileFlowComponentImpl(MainComponentImpl main, ProfileFlowFragment fragment, ProfileFlowInputData inputData) {
    this.app = main.app;
    ProfileFlowModule module = new ProfileFlowModule();
    navigatorHolderProvider = module::provideNavigatorHolder;
    // Reads the activity each time it runs and pairs it with the flow fragment captured at
    // construction.
    navigatorProvider = () -> module.provideProfileFlowNavigator(get(main.activityProvider), fragment);
    routerProvider = () -> module.provideProfileFlowRouter(get(main.mainRouterProvider));
    filterParentRouterProvider = () -> module.provideProfileNavigator(get(main.mainRouterProvider));
    profileMenuRouterProvider = () -> module.provideProfileMenuRouter(get(main.mainRouterProvider));
    feedRouterProvider = () -> module.provideProfileTabsRouter(get(main.mainRouterProvider));
    // inputData is fixed for this component's lifetime through InstanceFactory. The reducer and
    // mapper come from constructor references.
    viewModelFactoryProvider = ProfileFlowViewModelProviderFactory.provide(ProfileFlowViewModelCreator.create(
        app.authInteractorProvider, app.userInteractorProvider, app.mediaServiceProvider,
        app.subscriptionsInteractorProvider, app.ignoreInteractorProvider, InstanceFactory.create(inputData),
        ProfileReducer::new, ProfileViewStateMapper::new, app.analyticsTrackerProvider, app.workersProvider));
  }

  @Override
  public void inject(ProfileFlowFragment fragment) {
    ProfileFlowFragmentInjector.setViewModelFactory(fragment, get(viewModelFactoryProvider));
    ProfileFlowFragmentInjector.setRouter(fragment, get(routerProvider));
    ProfileFlowFragmentInjector.setNavigator(fragment, get(navigatorProvider));
    ProfileFlowFragmentInjector.setNavigatorHolder(fragment, get(navigatorHolderProvider));
  }

  @Override
  public FilterComponent.Factory filter() {
    // Each call makes a filter component over the filter parent router. The input data comes from
    // the caller, not from this flow.
    return inputData -> new FilterComponentImpl(app, filterParentRouterProvider, inputData);
  }

  @Override
  public IgnoreSettingsComponent.Factory ignoreSettings() {
    return inputData -> new IgnoreSettingsComponentImpl(app, profileMenuRouterProvider, inputData);
  }

  @Override
  public ReportUserComponent.Factory reportUser() {
    // The inner class constructor takes the report input data, so the constructor reference itself
    // fits the factory. Being an inner class, each report component reads this flow's app and
    // routerProvider.
    return ReportUserComponentImpl::new;
  }

  @Override
  public SearchListComponent.Factory searchList() {
    // Search lists opened from the profile route through the router built by
    // provideProfileTabsRouter.
    return inputData -> new SearchListComponentImpl(app, feedRouterProvider, inputData);
  }

  /**
   * Non-static so it can reach the enclosing flow's routerProvider and app.
   */
  private final class ReportUserComponentImpl implements ReportUserComponent {
    private final Provider reportRouterProvider;
    private final Provider reportViewModelFactoryProvider;

    ReportUserComponentImpl(ReportUserInputData inputData) {
      ReportUserModule module = new ReportUserModule();
      // Each invocation resolves the flow router again and wraps it with this report module.
      reportRouterProvider = () -> module.provideRouter(get(routerProvider));
      // The reducer and mapper references are bound to this component's own ReportUserModule, the
      // same one that builds its router.
      reportViewModelFactoryProvider = ReportUserViewModelFactoryImpl.createProvider(ReportUserViewModelProvider.create(
          app.authInteractorProvider, app.reportServiceProvider, app.ignoreInteractorProvider,
          InstanceFactory.create(inputData), app.analyticsTrackerProvider, module::provideReducer,
          module::provideMapper, app.workersProvider));
    }

    @Override
    public void inject(ReportUserFragment target) {
      ReportUserFragmentMembersInjector.injectViewModelFactory(target, get(reportViewModelFactoryProvider));
      ReportUserFragmentMembersInjector.injectRouter(target, get(reportRouterProvider));
    }
  }
}
