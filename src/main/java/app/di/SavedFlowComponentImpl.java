/*
 * Builds the saved flow fragment's dependencies and two kinds of children: a saved comments screen
 * and post feeds. One routerProvider is shared by the flow fragment, the saved comments screen and
 * the feeds' list router; it is a lambda building SavedFlowRouterImpl over the main router and
 * this flow's flowRouter. The comments screen also receives the flow's navigator and navigator
 * holder, so it works from the same FlowNavigation as the flow fragment.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.presenters.PostFeedComponent;
import app.router.main.SavedFlowRouterImpl;
import dagger.internal.InstanceFactory;
import di.SavedCommentsComponent;
import javax.inject.Provider;
import ru.brilaro.android.R;
import ru.brilaro.android.feature.flow_saved.SavedFlowFragment;
import ru.brilaro.android.feature.flow_saved.SavedFlowInjector;
import ru.brilaro.android.feature.flow_saved.presentation.SavedFlowMapper;
import ru.brilaro.android.feature.flow_saved.presentation.SavedFlowReducer;
import ru.brilaro.android.feature.flow_saved.presentation.SavedFlowViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_saved.presentation.SavedFlowViewModelProvider;
import ru.brilaro.android.feature.saved_comments.SavedCommentsFragment;
import ru.brilaro.android.feature.saved_comments.SavedCommentsInjector;
import ru.brilaro.android.feature.saved_comments.presentation.SavedCommentsMapper;
import ru.brilaro.android.feature.saved_comments.presentation.SavedCommentsReducer;
import ru.brilaro.android.feature.saved_comments.presentation.SavedCommentsViewModelFactory;
import ru.brilaro.android.feature.saved_comments.presentation.SavedCommentsViewModelProvider;
import savedflow.SavedFlowComponent;

/**
 * Saved posts and comments. The flow, its comment list and its post lists route through the
 * flow's SavedFlowRouterImpl; post cards open their links through MainRouter.
 */
final class SavedFlowComponentImpl implements SavedFlowComponent {
  /**
   * Kept for the child factories, which reach the app-wide providers and the main router through
   * it.
   */
  private final MainComponentImpl main;
  private final FlowNavigation navigation;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  SavedFlowComponentImpl(MainComponentImpl main, SavedFlowFragment fragment) {
    this.main = main;
    navigation = new FlowNavigation(main, fragment, R.id.savedFragmentContainer);
    // Each invocation builds a new SavedFlowRouterImpl. flowRouter is read from navigation when
    // the lambda runs.
    routerProvider = () -> new SavedFlowRouterImpl(get(main.mainRouterProvider), navigation.flowRouter);
    viewModelFactoryProvider = SavedFlowViewModelFactoryImpl.provideFactory(SavedFlowViewModelProvider.create(
        main.app.userInteractorProvider, SavedFlowReducer::new, SavedFlowMapper::new, main.app.workersProvider));
  }

  @Override
  public void inject(SavedFlowFragment fragment) {
    SavedFlowInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    SavedFlowInjector.injectRouter(fragment, get(routerProvider));
    SavedFlowInjector.injectNavigatorHolder(fragment, get(navigation.navigatorHolderProvider));
    SavedFlowInjector.injectNavigator(fragment, get(navigation.navigatorProvider));
  }

  @Override
  public SavedCommentsComponent.Factory savedCommentsComponentProvider() {
    // Each call makes an anonymous component for one input, and its field initializer runs then.
    // Every saved comments component therefore has its own view model factory tied to its input
    // data.
    return inputData -> new SavedCommentsComponent() {
      final Provider commentsViewModelFactoryProvider = SavedCommentsViewModelFactory.createFactory(
          SavedCommentsViewModelProvider.create(main.app.authInteractorProvider, main.app.commentInteractorProvider,
              InstanceFactory.create(inputData), SavedCommentsReducer::new, SavedCommentsMapper::new,
              main.app.workersProvider));

      @Override
      public void inject(SavedCommentsFragment target) {
        // The comments screen is given the flow's navigator and navigator holder rather than its
        // own.
        SavedCommentsInjector.injectNavigator(target, get(navigation.navigatorProvider));
        SavedCommentsInjector.injectNavigatorHolder(target, get(navigation.navigatorHolderProvider));
        SavedCommentsInjector.injectRouter(target, get(routerProvider));
        SavedCommentsInjector.injectViewModelFactory(target, get(commentsViewModelFactoryProvider));
      }
    };
  }

  @Override
  public PostFeedComponent.PostFeedComponentBuilder postFeedComponentProvider() {
    // The main router fills the post router slot and this flow's routerProvider fills the list
    // router slot of PostFeedComponentImpl.
    return inputData -> new PostFeedComponentImpl(main.app, main.mainRouterProvider, routerProvider, inputData);
  }
}
