/*
 * Wires the subscriptions flow fragment and its three tab screens (tags, users, communities) to
 * their routers and view model factories. The constructor builds the flow-level providers once per
 * component: navigation tied to the subscriptionsScreenContainer view id, a router lambda over the
 * main router, and a view model factory fed by app-wide interactors and workers. Each child
 * factory method returns a builder, and every call of that builder creates a fresh anonymous
 * component. Those components read the shared app providers and this instance's routerProvider, so
 * tab routing is derived from the flow router. The router lambda runs only when inject or a child
 * component asks for it.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.subscriptiontags.di.SubscriptionTagListComponent;
import app.subscriptiontags.di.SubscriptionTagListFactory;
import app.subscriptiontags.di.SubscriptionTagListReducerProvider;
import app.subscriptiontags.di.SubscriptionTagListMapperProvider;
import app.subscriptiontags.di.SubscriptionTagListRouterProvider;
import di.SubscriptionUserListComponent;
import flow.communitylink.CommunityLinkRouterAdapter;
import javax.inject.Provider;
import parentrouter.SubscriptionsFlowRouter;
import ru.brilaro.android.R;
import ru.brilaro.android.feature.flow_subscriptions.SubscriptionsFlowFragment;
import ru.brilaro.android.feature.flow_subscriptions.SubscriptionsFlowInjector;
import ru.brilaro.android.feature.flow_subscriptions.di.SubscriptionsFlowComponent;
import ru.brilaro.android.feature.flow_subscriptions.presentation.SubscriptionsFlowMapper;
import ru.brilaro.android.feature.flow_subscriptions.presentation.SubscriptionsFlowReducer;
import ru.brilaro.android.feature.flow_subscriptions.presentation.SubscriptionsFlowViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_subscriptions.presentation.SubscriptionsFlowViewModelProvider;
import ru.brilaro.android.feature.subscription_community_list.SubscriptionCommunityListFragment;
import ru.brilaro.android.feature.subscription_community_list.SubscriptionCommunityListFragmentInjector;
import ru.brilaro.android.feature.subscription_community_list.di.SubscriptionCommunityListComponent;
import ru.brilaro.android.feature.subscription_community_list.presentation.SubscriptionCommunityListMapper;
import ru.brilaro.android.feature.subscription_community_list.presentation.SubscriptionCommunityListReducer;
import ru.brilaro.android.feature.subscription_community_list.presentation.SubscriptionCommunityListViewModelFactory;
import ru.brilaro.android.feature.subscription_community_list.presentation.SubscriptionCommunityListViewModelProvider;
import ru.brilaro.android.feature.subscription_tag_list.SubscriptionTagListFragment;
import ru.brilaro.android.feature.subscription_tag_list.SubscriptionTagListFragmentInjector;
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListViewModelCreator;
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListViewModelFactoryImpl;
import ru.brilaro.android.feature.subscription_user_list.SubscriptionUserListFragment;
import ru.brilaro.android.feature.subscription_user_list.SubscriptionUserListFragmentInjector;
import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserListMapper;
import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserListReducer;
import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserListViewModelCreator;
import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserListViewModelFactoryImpl;

/** The subscriptions flow with its tag, user and community tabs. */
final class SubscriptionsFlowComponentImpl implements SubscriptionsFlowComponent {
  /**
   * App-wide graph; the constructor and all three child components draw their interactor and
   * workers providers from it.
   */
  private final FlowComponent.AppComponentImpl app;
  /**
   * Holds the navigator holder and navigator providers, built from the main component, the flow
   * fragment and the subscriptionsScreenContainer view id.
   */
  private final FlowNavigation navigation;
  /**
   * Lambda that builds a new SubscriptionsFlowRouter over the main router on each invocation; the
   * tag, user and community components all derive their routers from it rather than from the main
   * router directly.
   */
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  /**
   * app must be assigned before viewModelFactoryProvider, which reads app's providers; swapping
   * these steps would dereference a null field. The router lambda captures main, so the main
   * router is looked up only when the lambda runs, not here.
   */
  SubscriptionsFlowComponentImpl(MainComponentImpl main, SubscriptionsFlowFragment fragment) {
    this.app = main.app;
    navigation = new FlowNavigation(main, fragment, R.id.subscriptionsScreenContainer);
    routerProvider = () -> new SubscriptionsFlowRouter(get(main.mainRouterProvider));
    viewModelFactoryProvider = SubscriptionsFlowViewModelFactoryImpl.provideFactory(SubscriptionsFlowViewModelProvider.create(
        app.userInteractorProvider, SubscriptionsFlowReducer::new, SubscriptionsFlowMapper::new, app.workersProvider));
  }

  @Override
  public void inject(SubscriptionsFlowFragment fragment) {
    // Each of the four values comes from a provider built in the constructor; the navigator pair
    // is taken from the FlowNavigation instance.
    SubscriptionsFlowInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    SubscriptionsFlowInjector.injectRouter(fragment, get(routerProvider));
    SubscriptionsFlowInjector.injectNavigatorHolder(fragment, get(navigation.navigatorHolderProvider));
    SubscriptionsFlowInjector.injectNavigator(fragment, get(navigation.navigatorProvider));
  }

  @Override
  public SubscriptionTagListComponent.SubscriptionTagListComponentBuilder tagListComponentFactory() {
    // Every builder call yields a new component with its own SubscriptionTagListFactory module and
    // providers; that module is shared only between this component's router, reducer and mapper
    // providers.
    return () -> new SubscriptionTagListComponent() {
      final SubscriptionTagListFactory module = new SubscriptionTagListFactory();
      // The tag list router is derived from the flow's routerProvider through the module, so tag
      // screens navigate within the subscriptions flow.
      final Provider tagRouterProvider = SubscriptionTagListRouterProvider.create(module, routerProvider);
      // The tag list view model needs the auth, tags and subscriptions interactors; its reducer
      // and mapper come from the module, whereas the other two tabs pass constructor references.
      final Provider tagViewModelFactoryProvider = SubscriptionTagListViewModelFactoryImpl.provide(
          SubscriptionTagListViewModelCreator.create(app.authInteractorProvider, app.tagsInteractorProvider,
              app.subscriptionsInteractorProvider, SubscriptionTagListReducerProvider.create(module),
              SubscriptionTagListMapperProvider.create(module), app.workersProvider));

      @Override
      public void inject(SubscriptionTagListFragment target) {
        SubscriptionTagListFragmentInjector.injectRouter(target, get(tagRouterProvider));
        SubscriptionTagListFragmentInjector.injectViewModelFactory(target, get(tagViewModelFactoryProvider));
      }
    };
  }

  @Override
  public SubscriptionUserListComponent.Factory userListComponentFactory() {
    // No module is involved here: reducer and mapper are plain constructor references, and the
    // view model uses the user interactor in place of the tags interactor.
    return () -> new SubscriptionUserListComponent() {
      final Provider userViewModelFactoryProvider = SubscriptionUserListViewModelFactoryImpl.provide(
          SubscriptionUserListViewModelCreator.create(app.authInteractorProvider, app.userInteractorProvider,
              app.subscriptionsInteractorProvider, SubscriptionUserListReducer::new, SubscriptionUserListMapper::new,
              app.workersProvider));

      @Override
      public void inject(SubscriptionUserListFragment target) {
        SubscriptionUserListFragmentInjector.setViewModelFactory(target, get(userViewModelFactoryProvider));
        // The user list receives the flow router itself, unwrapped, from the shared
        // routerProvider.
        SubscriptionUserListFragmentInjector.setRouter(target, get(routerProvider));
      }
    };
  }

  @Override
  public SubscriptionCommunityListComponent.Factory communityListComponentFactory() {
    return () -> new SubscriptionCommunityListComponent() {
      // The community list additionally needs the community service from the app graph.
      final Provider communityViewModelFactoryProvider = SubscriptionCommunityListViewModelFactory.provide(
          SubscriptionCommunityListViewModelProvider.of(app.authInteractorProvider, app.subscriptionsInteractorProvider,
              app.communityServiceProvider, SubscriptionCommunityListReducer::new,
              SubscriptionCommunityListMapper::new, app.workersProvider));

      @Override
      public void inject(SubscriptionCommunityListFragment target) {
        // A new CommunityLinkRouterAdapter is wrapped around the flow router on each inject, so
        // each injected fragment gets its own adapter instance.
        SubscriptionCommunityListFragmentInjector.injectRouter(target,
            new CommunityLinkRouterAdapter(get(routerProvider)));
        SubscriptionCommunityListFragmentInjector.injectViewModelFactory(target, get(communityViewModelFactoryProvider));
      }
    };
  }
}
