/*
 * Builds the ignore-list flow on top of a MainComponentImpl: one IgnoreFlowModule supplies the
 * navigator holder, a navigator bound to the flow fragment and a flow router over the main router,
 * and inject hands these plus a view-model factory to the IgnoreFlowFragment. Four child factories
 * then build the screens inside the flow. The two inner components read this instance's
 * routerProvider and app directly, while the settings and search-list components receive a router
 * provider and the app graph as arguments. The router and navigator providers are not cached, so
 * each get calls the module again.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.flowignore.IgnoreFlowModule;
import app.di.ignoresettings.IgnoreSettingsComponent;
import app.di.ignoreuserlist.IgnoreUserListComponent;
import app.di.ignoreuserlist.IgnoreUserListModule;
import flowignore.IgnoreFlowComponent;
import javax.inject.Provider;
import ru.brilaro.android.feature.flow_ignore.IgnoreFlowFragment;
import ru.brilaro.android.feature.flow_ignore.IgnoreFlowMembersInjector;
import ru.brilaro.android.feature.flow_ignore.presentation.IgnoreFlowMapper;
import ru.brilaro.android.feature.flow_ignore.presentation.IgnoreFlowReducer;
import ru.brilaro.android.feature.flow_ignore.presentation.IgnoreFlowViewModelAssistedFactory;
import ru.brilaro.android.feature.flow_ignore.presentation.IgnoreFlowViewModelProvider;
import ru.brilaro.android.feature.ignore_post_list.IgnorePostListFragment;
import ru.brilaro.android.feature.ignore_post_list.IgnorePostListInjector;
import ru.brilaro.android.feature.ignore_post_list.di.IgnorePostListComponent;
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListModelMapper;
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListReducer;
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListViewModelFactoryImpl;
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListViewModelProvider;
import ru.brilaro.android.feature.ignore_user_list.IgnoreUserListFragment;
import ru.brilaro.android.feature.ignore_user_list.IgnoreUserListInjector;
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListMapper;
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListViewModelFactoryImpl;
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListViewModelProvider;
import searchlist.SearchListComponent;

/** The ignore-list flow: ignored users, ignored posts, ignore settings and the search list. */
final class IgnoreFlowComponentImpl implements IgnoreFlowComponent {
  /**
   * Kept so the child components can reach the app-wide interactors and workers without going
   * through main again.
   */
  private final FlowComponent.AppComponentImpl app;

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider profileMenuRouterProvider;
  private final Provider feedRouterProvider;
  private final Provider viewModelFactoryProvider;

  IgnoreFlowComponentImpl(MainComponentImpl main, IgnoreFlowFragment fragment) {
    this.app = main.app;
    IgnoreFlowModule module = new IgnoreFlowModule();
    // Bound to this component's single module instance, so the holder and the navigator both come
    // from the same module object.
    navigatorHolderProvider = module::getNavigatorHolder;
    // Reads the activity from main's provider at get time and targets the fragment passed to this
    // constructor.
    navigatorProvider = () -> module.createNavigator(get(main.activityProvider), fragment);
    routerProvider = () -> module.createIgnoreRouter(get(main.mainRouterProvider));
    profileMenuRouterProvider = () -> module.createSearchResultParentRouter(get(main.mainRouterProvider));
    // Chains two uncached providers: for example, one get here calls get on routerProvider, which
    // reads main.mainRouterProvider and builds a new ignore router, and the search router is then
    // built over that fresh ignore router.
    feedRouterProvider = () -> module.createIgnoreSearchRouter(get(routerProvider));
    // The reducer and mapper constructor references act as providers, so each get on them creates
    // a new instance; the interactor and workers come from the app graph.
    viewModelFactoryProvider = IgnoreFlowViewModelAssistedFactory.provide(IgnoreFlowViewModelProvider.create(
        app.userInteractorProvider, IgnoreFlowReducer::new, IgnoreFlowMapper::new, app.workersProvider));
  }

  @Override
  public void inject(IgnoreFlowFragment fragment) {
    IgnoreFlowMembersInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    IgnoreFlowMembersInjector.injectRouter(fragment, get(routerProvider));
    IgnoreFlowMembersInjector.injectNavigatorHolder(fragment, get(navigatorHolderProvider));
    IgnoreFlowMembersInjector.injectNavigator(fragment, get(navigatorProvider));
  }

  @Override
  public IgnoreUserListComponent.Factory userListFactory() {
    // The inner-class constructor reference captures this flow component as the enclosing
    // instance, so each created user-list component uses this flow's routerProvider and app.
    return IgnoreUserListComponentImpl::new;
  }

  @Override
  public IgnorePostListComponent.Factory postListFactory() {
    return IgnorePostListComponentImpl::new;
  }

  @Override
  public IgnoreSettingsComponent.Factory ignoreSettingsFactory() {
    // The settings screen gets the profile-menu router provider, which is built over the main
    // router rather than the flow router.
    return inputData -> new IgnoreSettingsComponentImpl(app, profileMenuRouterProvider, inputData);
  }

  @Override
  public SearchListComponent.Factory searchListFactory() {
    // The search list is parented by feedRouterProvider, so its router sits on top of a fresh
    // ignore router each time.
    return inputData -> new SearchListComponentImpl(app, feedRouterProvider, inputData);
  }

  private final class IgnoreUserListComponentImpl implements IgnoreUserListComponent {
    private final Provider userListRouterProvider;
    private final Provider userListViewModelFactoryProvider;

    IgnoreUserListComponentImpl() {
      IgnoreUserListModule module = new IgnoreUserListModule();
      // The user-list router wraps the flow router, which is read anew on each get.
      userListRouterProvider = () -> module.createIgnoreUserListRouter(get(routerProvider));
      userListViewModelFactoryProvider = IgnoreUserListViewModelFactoryImpl.createFactoryProvider(
          IgnoreUserListViewModelProvider.create(app.ignoreInteractorProvider, app.userInteractorProvider,
              module::createIgnoreUserListPresenter, IgnoreUserListMapper::new, app.workersProvider));
    }

    @Override
    public void inject(IgnoreUserListFragment target) {
      IgnoreUserListInjector.setRouter(target, get(userListRouterProvider));
      IgnoreUserListInjector.setViewModelFactory(target, get(userListViewModelFactoryProvider));
    }
  }

  /** No module exists for this screen: it routes through the flow's router. */
  private final class IgnorePostListComponentImpl implements IgnorePostListComponent {
    private final Provider postListViewModelFactoryProvider;

    IgnorePostListComponentImpl() {
      postListViewModelFactoryProvider = IgnorePostListViewModelFactoryImpl.createFactoryProvider(
          IgnorePostListViewModelProvider.create(app.ignoreInteractorProvider, IgnorePostListReducer::new,
              IgnorePostListModelMapper::new, app.workersProvider));
    }

    @Override
    public void inject(IgnorePostListFragment target) {
      // Unlike the user list, this screen receives the flow router itself, with no screen-specific
      // router wrapped around it.
      IgnorePostListInjector.setRouter(target, get(routerProvider));
      IgnorePostListInjector.setViewModelFactory(target, get(postListViewModelFactoryProvider));
    }
  }
}
