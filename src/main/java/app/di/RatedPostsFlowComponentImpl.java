/*
 * Builds the rated posts flow fragment's dependencies from a FlowNavigation in the rated posts
 * container. It also builds post feed components whose lists route through a SavedFlowRouterImpl
 * made over this flow's router. The main component is kept so the post feed factory can reach the
 * main router and app-wide providers after construction.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.presenters.PostFeedComponent;
import app.router.main.SavedFlowRouterImpl;
import javax.inject.Provider;
import ru.brilaro.android.R;
import ru.brilaro.android.feature.flow_rated_posts.RatedPostsFlowFragment;
import ru.brilaro.android.feature.flow_rated_posts.RatedPostsFlowInjector;
import ru.brilaro.android.feature.flow_rated_posts.di.RatedPostsFlowComponent;
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowMapper;
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowReducer;
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowViewModelProvider;

/** The rated posts flow; its post lists route through the flow's SavedFlowRouterImpl, as the saved flow's do. */
final class RatedPostsFlowComponentImpl implements RatedPostsFlowComponent {
  private final MainComponentImpl main;
  private final FlowNavigation navigation;
  private final Provider viewModelFactoryProvider;

  RatedPostsFlowComponentImpl(MainComponentImpl main, RatedPostsFlowFragment fragment) {
    this.main = main;
    // The router, navigator and navigator holder given to the fragment all come from this
    // FlowNavigation.
    navigation = new FlowNavigation(main, fragment, R.id.ratedPostsScreenContainer);
    viewModelFactoryProvider = RatedPostsFlowViewModelFactoryImpl.provideFactory(RatedPostsFlowViewModelProvider.create(
        RatedPostsFlowReducer::new, RatedPostsFlowMapper::new, main.app.workersProvider));
  }

  @Override
  public void inject(RatedPostsFlowFragment fragment) {
    RatedPostsFlowInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    RatedPostsFlowInjector.injectRouter(fragment, get(navigation.routerProvider));
    RatedPostsFlowInjector.injectNavigator(fragment, get(navigation.navigatorProvider));
    RatedPostsFlowInjector.injectNavigatorHolder(fragment, get(navigation.navigatorHolderProvider));
  }

  @Override
  public PostFeedComponent.PostFeedComponentBuilder postFeedComponentProvider() {
    // Passes the main router as the post router. As the list's router it passes a lambda that
    // builds a new SavedFlowRouterImpl over the main router and this flow's flowRouter each time
    // it is invoked. navigation.flowRouter is read when the lambda runs.
    return inputData -> new PostFeedComponentImpl(main.app, main.mainRouterProvider,
        () -> new SavedFlowRouterImpl(get(main.mainRouterProvider), navigation.flowRouter), inputData);
  }
}
