/*
 * Builds one community's flow and its posts sub-flow. The constructor sets up the flow's
 * navigation through FlowNavigation on the community screen container, a router lambda that
 * combines the main router with that navigation's flow router, and the flow view-model factory.
 * communityPostsSubFlowFactory returns a factory of anonymous components that reuse this flow's
 * fragment, router provider and application providers.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.flow.community.CommunityFlowRouter;
import app.communityflow.CommunityPostsSubFlowNavigationModule;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import communityflow.CommunityFlowComponent;
import ru.brilaro.android.R;
import ru.brilaro.android.feature.flow_community.CommunityFlowArgs;
import ru.brilaro.android.feature.flow_community.CommunityFlowFragment;
import ru.brilaro.android.feature.flow_community.CommunityFlowMembersInjector;
import ru.brilaro.android.feature.flow_community.presentation.CommunityFlowPresentationMapper;
import ru.brilaro.android.feature.flow_community.presentation.CommunityFlowReducer;
import ru.brilaro.android.feature.flow_community.presentation.CommunityFlowViewModelFactory;
import ru.brilaro.android.feature.flow_community.presentation.CommunityFlowViewModelProvider;
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsSubFlowFragment;
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsSubFlowFragmentInjector;
import ru.brilaro.android.feature.sub_flow_community_posts.di.CommunityPostsSubFlowComponent;
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowMapper;
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowReducer;
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowViewModelFactory;
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowViewModelProvider;

/**
 * One community. The flow routes through CommunityFlowRouter; its posts sub-flow has its own Cicerone
 * in CommunityPostsSubFlowNavigationModule.
 */
final class CommunityFlowComponentImpl implements CommunityFlowComponent {
  private final FlowComponent.AppComponentImpl app;
  /**
   * Kept so that the posts sub-flow navigator can be created against the community flow fragment.
   */
  private final CommunityFlowFragment fragment;
  private final FlowNavigation navigation;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  CommunityFlowComponentImpl(MainComponentImpl main, CommunityFlowFragment fragment, CommunityFlowArgs args) {
    this.app = main.app;
    this.fragment = fragment;
    // FlowNavigation gets the main component, the fragment and the container id where the flow's
    // screens are shown. The router lambda and inject both read its flow router and providers.
    navigation = new FlowNavigation(main, fragment, R.id.communityScreenContainer);
    // Each get makes a new CommunityFlowRouter that pairs the main router with this flow's own
    // flow router.
    routerProvider = () -> new CommunityFlowRouter(get(main.mainRouterProvider), navigation.flowRouter);
    viewModelFactoryProvider = CommunityFlowViewModelFactory.create(CommunityFlowViewModelProvider.of(
        app.authInteractorProvider, app.communityServiceProvider, app.userInteractorProvider,
        app.subscriptionsInteractorProvider, InstanceFactory.create(args), CommunityFlowReducer::new,
        CommunityFlowPresentationMapper::new, app.workersProvider));
  }

  @Override
  public void inject(CommunityFlowFragment target) {
    CommunityFlowMembersInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
    CommunityFlowMembersInjector.injectRouter(target, get(routerProvider));
    // The navigator holder and the navigator come from the FlowNavigation built in the
    // constructor.
    CommunityFlowMembersInjector.injectNavigatorHolder(target, get(navigation.navigatorHolderProvider));
    CommunityFlowMembersInjector.injectNavigator(target, get(navigation.navigatorProvider));
  }

  @Override
  public CommunityPostsSubFlowComponent.Factory communityPostsSubFlowFactory() {
    // Each create call yields a new sub-flow component with its own
    // CommunityPostsSubFlowNavigationModule instance.
    return (target, inputData) -> new CommunityPostsSubFlowComponent() {
      final CommunityPostsSubFlowNavigationModule module = new CommunityPostsSubFlowNavigationModule();
      // Built once per sub-flow component from the post interactor, the sub-flow's input data, a
      // new reducer and mapper, and the workers.
      final Provider postsViewModelFactoryProvider = CommunityPostsSubFlowViewModelFactory.provide(
          CommunityPostsSubFlowViewModelProvider.of(app.postInteractorProvider, InstanceFactory.create(inputData),
              CommunityPostsSubFlowReducer::new, CommunityPostsSubFlowMapper::new, app.workersProvider));

      @Override
      public void inject(CommunityPostsSubFlowFragment subFlow) {
        // A navigator is created on each inject, from both the enclosing community fragment and
        // the sub-flow fragment.
        CommunityPostsSubFlowFragmentInjector.injectNavigator(subFlow, module.createNavigator(fragment, subFlow));
        CommunityPostsSubFlowFragmentInjector.injectNavigatorHolder(subFlow, module.getNavigatorHolder());
        // The sub-flow router is made by the module on top of a new CommunityFlowRouter obtained
        // from the flow's router provider.
        CommunityPostsSubFlowFragmentInjector.injectRouter(subFlow, module.createRouter(get(routerProvider)));
        CommunityPostsSubFlowFragmentInjector.injectViewModelFactory(subFlow, get(postsViewModelFactoryProvider));
      }
    };
  }
}
