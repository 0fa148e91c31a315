/*
 * Builds the communities flow and its child screens. The constructor makes the flow's navigator
 * holder, navigator and router from CommunitiesModule, stacking the router on the main router and
 * a search-list router on that. It also builds the flow's view-model factory from
 * CommunitiesFlowModule. Each getter returns a builder that creates a new child per call. The list
 * and filter screens are inner classes that read this flow's routerProvider; the search list is
 * handed the application component and feedRouterProvider explicitly.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.router.communityfilter.ParentRouterDelegate;
import app.communitiesflow.di.CommunitiesNavigatorHolderProvider;
import app.communitiesflow.di.CommunitiesSearchListRouterProvider;
import app.communitiesflow.di.CommunitiesModule;
import app.communitiesflow.di.CommunitiesNavigatorProvider;
import app.communitiesflow.di.CommunitiesFlowMapperProvider;
import app.communitiesflow.di.CommunitiesRouterProvider;
import app.communitiesflow.di.CommunitiesFlowReducerProvider;
import app.communitiesflow.di.CommunitiesFlowComponent;
import app.communitiesflow.di.CommunitiesFlowModule;
import dagger.internal.InstanceFactory;
import di.CommunityListComponent;
import javax.inject.Provider;
import ru.brilaro.android.feature.communities_filter.CommunitiesFilterFragment;
import ru.brilaro.android.feature.communities_filter.CommunitiesFilterFragmentInjector;
import ru.brilaro.android.feature.communities_filter.CommunityFilterInputData;
import ru.brilaro.android.feature.communities_filter.di.CommunitiesFilterComponent;
import ru.brilaro.android.feature.communities_filter.presentation.CommunitiesFilterAssistedFactory;
import ru.brilaro.android.feature.communities_filter.presentation.CommunitiesFilterMapper;
import ru.brilaro.android.feature.communities_filter.presentation.CommunitiesFilterReducer;
import ru.brilaro.android.feature.communities_filter.presentation.CommunitiesFilterViewModelFactory;
import ru.brilaro.android.feature.community_list.CommunityListFragment;
import ru.brilaro.android.feature.community_list.CommunityListFragmentInjector;
import ru.brilaro.android.feature.community_list.CommunityListInputData;
import ru.brilaro.android.feature.community_list.presentation.CommunityListAssistedFactory;
import ru.brilaro.android.feature.community_list.presentation.CommunityListReducer;
import ru.brilaro.android.feature.community_list.presentation.CommunityListViewModelFactory;
import ru.brilaro.android.feature.community_list.presentation.CommunityListViewStateMapper;
import ru.brilaro.android.feature.flow_communities.CommunitiesFlowFragment;
import ru.brilaro.android.feature.flow_communities.CommunitiesFlowMembersInjector;
import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowViewModelFactory;
import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowViewModelProvider;
import searchlist.SearchListComponent;

/** The communities flow with its list, filter and search screens. */
final class CommunitiesFlowComponentImpl implements CommunitiesFlowComponent {
  /**
   * Kept so that the builders and the inner child components can reach the application providers.
   */
  private final FlowComponent.AppComponentImpl app;

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  /**
   * The router for the search-list screen, derived from the flow router and not directly from the
   * main router.
   */
  private final Provider feedRouterProvider;
  private final Provider viewModelFactoryProvider;

  CommunitiesFlowComponentImpl(MainComponentImpl main, CommunitiesFlowFragment fragment) {
    this.app = main.app;
    // There are two modules: CommunitiesModule feeds navigation and routing, and
    // CommunitiesFlowModule feeds the flow's reducer and mapper.
    CommunitiesModule module = new CommunitiesModule();
    CommunitiesFlowModule presentation = new CommunitiesFlowModule();
    navigatorHolderProvider = CommunitiesNavigatorHolderProvider.create(module);
    // The navigator needs the activity from the main component and this flow's fragment, which is
    // wrapped so it can act as a provider.
    navigatorProvider = CommunitiesNavigatorProvider.create(module, main.activityProvider, InstanceFactory.create(fragment));
    routerProvider = CommunitiesRouterProvider.create(module, main.mainRouterProvider);
    // Must be built after routerProvider, because it takes that provider as its input.
    feedRouterProvider = CommunitiesSearchListRouterProvider.create(module, routerProvider);
    // The flow view model draws on the user, community and auth services, plus the presentation
    // module's reducer and mapper.
    viewModelFactoryProvider = CommunitiesFlowViewModelFactory.create(CommunitiesFlowViewModelProvider.of(
        app.userInteractorProvider, app.communityServiceProvider, app.authInteractorProvider,
        CommunitiesFlowReducerProvider.create(presentation), CommunitiesFlowMapperProvider.create(presentation),
        app.workersProvider));
  }

  @Override
  public void inject(CommunitiesFlowFragment fragment) {
    CommunitiesFlowMembersInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    CommunitiesFlowMembersInjector.injectRouter(fragment, get(routerProvider));
    CommunitiesFlowMembersInjector.injectNavigatorHolder(fragment, get(navigatorHolderProvider));
    CommunitiesFlowMembersInjector.injectNavigator(fragment, get(navigatorProvider));
  }

  @Override
  public CommunityListComponent.Builder getCommunityListBuilder() {
    // This is a constructor reference of an inner class, so each build yields a list component
    // bound to this flow.
    return CommunityListComponentImpl::new;
  }

  @Override
  public SearchListComponent.Builder getSearchListBuilder() {
    // SearchListComponentImpl is not an inner class here, so the lambda passes the application
    // component and the feed router in explicitly along with the input data.
    return inputData -> new SearchListComponentImpl(app, feedRouterProvider, inputData);
  }

  @Override
  public CommunitiesFilterComponent.Builder getCommunitiesFilterBuilder() {
    return CommunitiesFilterComponentImpl::new;
  }

  private final class CommunityListComponentImpl implements CommunityListComponent {
    private final Provider viewModelFactoryProvider;

    CommunityListComponentImpl(CommunityListInputData inputData) {
      // The reducer and mapper are constructor references, so each request builds new ones. The
      // interactors, the community service and the workers come from the application.
      viewModelFactoryProvider = CommunityListAssistedFactory.create(CommunityListViewModelFactory.create(
          app.authInteractorProvider, app.communityServiceProvider, app.subscriptionsInteractorProvider,
          app.ignoreInteractorProvider, InstanceFactory.create(inputData), CommunityListReducer::new,
          CommunityListViewStateMapper::new, app.workersProvider));
    }

    @Override
    public void inject(CommunityListFragment target) {
      CommunityListFragmentInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
      // The list screen gets the flow router wrapped in a new ParentRouterDelegate on each inject,
      // while the filter screen below gets the flow router itself.
      CommunityListFragmentInjector.injectRouter(target, new ParentRouterDelegate(get(routerProvider)));
    }
  }

  private final class CommunitiesFilterComponentImpl implements CommunitiesFilterComponent {
    private final Provider viewModelFactoryProvider;

    CommunitiesFilterComponentImpl(CommunityFilterInputData inputData) {
      // The filter view model uses only its input data, a new reducer and mapper, and the workers;
      // no service or interactor is passed in.
      viewModelFactoryProvider = CommunitiesFilterAssistedFactory.create(CommunitiesFilterViewModelFactory.create(
          InstanceFactory.create(inputData), CommunitiesFilterReducer::new, CommunitiesFilterMapper::new,
          app.workersProvider));
    }

    @Override
    public void inject(CommunitiesFilterFragment target) {
      CommunitiesFilterFragmentInjector.injectRouter(target, get(routerProvider));
      CommunitiesFilterFragmentInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
    }
  }
}
