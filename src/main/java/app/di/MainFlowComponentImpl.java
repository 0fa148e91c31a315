/*
 * Wires the feed flow fragment. A MainFlowNavigationModule supplies its navigator holder, its
 * fragment navigator and several routers, and each router factory is built on the parent's main
 * router. inject hands the fragment its view-model factory, router, holder and navigator. The
 * three builder methods create child components for the post feed, the search list and the filter,
 * each given the router provider meant for it.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.filter.FilterComponent;
import app.di.presenters.PostFeedComponent;
import app.mainflow.di.MainFlowComponent;
import app.mainflow.di.MainFlowMainNavigationFactory;
import app.mainflow.di.MainFlowFragmentNavigatorFactory;
import app.mainflow.di.MainFlowRouterFactory;
import app.mainflow.di.MainFlowModule;
import app.mainflow.di.MainFlowNavigationModule;
import app.mainflow.di.MainFlowFilterParentRouterFactory;
import app.mainflow.di.MainFlowReducerFactory;
import app.mainflow.di.MainFlowSearchListRouterFactory;
import app.mainflow.di.MainFlowNavigatorHolderFactory;
import app.mainflow.di.MainFlowMapperFactory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import ru.brilaro.android.feature.flow_main.MainFlowFragment;
import ru.brilaro.android.feature.flow_main.MainFlowFragmentInjector;
import ru.brilaro.android.feature.flow_main.presentation.MainFlowViewModelAssistedFactory;
import ru.brilaro.android.feature.flow_main.presentation.MainFlowViewModelProvider;
import searchlist.SearchListComponent;

/**
 * The feed flow: its own Cicerone (in MainFlowNavigationModule) for the post lists, the search list and
 * the filter it opens.
 */
final class MainFlowComponentImpl implements MainFlowComponent {
  private final MainComponentImpl main;

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider mainNavigationProvider;
  private final Provider feedRouterProvider;
  private final Provider filterParentRouterProvider;
  private final Provider viewModelFactoryProvider;

  MainFlowComponentImpl(MainComponentImpl main, MainFlowFragment fragment) {
    this.main = main;
    FlowComponent.AppComponentImpl app = main.app;
    // One module instance backs all the navigation factories below, so the holder, navigator and
    // routers they produce all come from the same module.
    MainFlowNavigationModule module = new MainFlowNavigationModule();
    MainFlowModule presentation = new MainFlowModule();
    navigatorHolderProvider = MainFlowNavigatorHolderFactory.create(module);
    // The navigator needs the activity, taken from the parent, and this fragment, bound as a fixed
    // instance.
    navigatorProvider = MainFlowFragmentNavigatorFactory.create(module, main.activityProvider, InstanceFactory.create(fragment));
    routerProvider = MainFlowRouterFactory.create(module, main.mainRouterProvider);
    mainNavigationProvider = MainFlowMainNavigationFactory.create(module, main.mainRouterProvider);
    feedRouterProvider = MainFlowSearchListRouterFactory.create(module, main.mainRouterProvider);
    filterParentRouterProvider = MainFlowFilterParentRouterFactory.create(module, main.mainRouterProvider);
    // Here the reducer and mapper come from the presentation module through their factories,
    // instead of from constructor references as in the parent.
    viewModelFactoryProvider = MainFlowViewModelAssistedFactory.provide(MainFlowViewModelProvider.create(
        app.authInteractorProvider, app.userInteractorProvider, MainFlowReducerFactory.create(presentation),
        MainFlowMapperFactory.create(presentation), app.workersProvider));
  }

  @Override
  public void inject(MainFlowFragment fragment) {
    MainFlowFragmentInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    MainFlowFragmentInjector.injectRouter(fragment, get(routerProvider));
    MainFlowFragmentInjector.injectNavigatorHolder(fragment, get(navigatorHolderProvider));
    MainFlowFragmentInjector.injectNavigator(fragment, get(navigatorProvider));
  }

  @Override
  public PostFeedComponent.PostFeedComponentBuilder profileComponentBuilder() {
    // Each call builds a PostFeedComponentImpl that receives both the parent's main router
    // provider and this flow's main-navigation provider.
    return inputData -> new PostFeedComponentImpl(main.app, main.mainRouterProvider, mainNavigationProvider, inputData);
  }

  @Override
  public SearchListComponent.Factory loginComponentBuilder() {
    // Returns the search-list factory. Each call builds a SearchListComponentImpl over the
    // search-list router that the module derives from the main router.
    return inputData -> new SearchListComponentImpl(main.app, feedRouterProvider, inputData);
  }

  @Override
  public FilterComponent.Factory settingsComponentBuilder() {
    // Returns the filter factory. Each filter gets the filter-parent router that the module
    // derives from the main router.
    return inputData -> new FilterComponentImpl(main.app, filterParentRouterProvider, inputData);
  }
}
