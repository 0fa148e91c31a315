package app.di;

import static app.di.FlowComponent.get;

import app.flow.community.MineVikRouter;
import app.minevik.MineVikNavigationModule;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import minevik.MineVikComponent;
import ru.brilaro.android.R;
import ru.brilaro.android.feature.flow_community.MineVikArgs;
import ru.brilaro.android.feature.flow_community.MineVikFragment;
import ru.brilaro.android.feature.flow_community.MineVikMembersInjector;
import ru.brilaro.android.feature.flow_community.presentation.MineVikPresentationMapper;
import ru.brilaro.android.feature.flow_community.presentation.MineVikReducer;
import ru.brilaro.android.feature.flow_community.presentation.MineVikViewModelFactory;
import ru.brilaro.android.feature.flow_community.presentation.MineVikViewModelProvider;
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsSubFlowFragment;
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsSubFlowFragmentInjector;
import ru.brilaro.android.feature.sub_flow_community_posts.di.CommunityPostsSubFlowComponent;
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowMapper;
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowReducer;
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowViewModelFactory;
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowViewModelProvider;

/**
 * One community. The flow routes through MineVikRouter; its posts sub-flow has its own Cicerone
 * in MineVikNavigationModule.
 */
final class MineVikComponentImpl implements MineVikComponent {
  private final FlowComponent.AppComponentImpl app;
  private final MineVikFragment fragment;
  private final FlowNavigation navigation;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  MineVikComponentImpl(MainComponentImpl main, MineVikFragment fragment, MineVikArgs args) {
    this.app = main.app;
    this.fragment = fragment;
    navigation = new FlowNavigation(main, fragment, R.id.communityScreenContainer);
    routerProvider = () -> new MineVikRouter(get(main.mainRouterProvider), navigation.flowRouter);
    viewModelFactoryProvider = MineVikViewModelFactory.create(MineVikViewModelProvider.of(
        app.authInteractorProvider, app.communityServiceProvider, app.userInteractorProvider,
        app.subscriptionsInteractorProvider, InstanceFactory.create(args), MineVikReducer::new,
        MineVikPresentationMapper::new, app.workersProvider));
  }

  @Override
  public void inject(MineVikFragment target) {
    MineVikMembersInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
    MineVikMembersInjector.injectRouter(target, get(routerProvider));
    MineVikMembersInjector.injectNavigatorHolder(target, get(navigation.navigatorHolderProvider));
    MineVikMembersInjector.injectNavigator(target, get(navigation.navigatorProvider));
  }

  @Override
  public CommunityPostsSubFlowComponent.Factory communityPostsSubFlowFactory() {
    return (target, inputData) -> new CommunityPostsSubFlowComponent() {
      final MineVikNavigationModule module = new MineVikNavigationModule();
      final Provider postsViewModelFactoryProvider = CommunityPostsSubFlowViewModelFactory.provide(
          CommunityPostsSubFlowViewModelProvider.of(app.postInteractorProvider, InstanceFactory.create(inputData),
              CommunityPostsSubFlowReducer::new, CommunityPostsSubFlowMapper::new, app.workersProvider));

      @Override
      public void inject(CommunityPostsSubFlowFragment subFlow) {
        CommunityPostsSubFlowFragmentInjector.injectNavigator(subFlow, module.createNavigator(fragment, subFlow));
        CommunityPostsSubFlowFragmentInjector.injectNavigatorHolder(subFlow, module.getNavigatorHolder());
        CommunityPostsSubFlowFragmentInjector.injectRouter(subFlow, module.createRouter(get(routerProvider)));
        CommunityPostsSubFlowFragmentInjector.injectViewModelFactory(subFlow, get(postsViewModelFactoryProvider));
      }
    };
  }
}
