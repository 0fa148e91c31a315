package app.di;

import static app.di.FlowComponent.get;

import javax.inject.Provider;
import ru.brilaro.android.R;
import ru.brilaro.android.feature.flow_rated_posts.RatedPostsFlowFragment;
import ru.brilaro.android.feature.flow_rated_posts.RatedPostsFlowInjector;
import ru.brilaro.android.feature.flow_rated_posts.di.RatedPostsFlowComponent;
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowMapper;
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowReducer;
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowViewModelProvider;

/** The rated posts flow. */
final class RatedPostsFlowComponentImpl implements RatedPostsFlowComponent {
  private final FlowNavigation navigation;
  private final Provider viewModelFactoryProvider;

  RatedPostsFlowComponentImpl(MainComponentImpl main, RatedPostsFlowFragment fragment) {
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
}
