/*
 * Builds the dependencies of one post list screen and injects them into its fragment. The screen
 * gets two routers: one built from the third constructor argument, and one for single posts built
 * from the main router. In the saved and rated posts flows, that third argument is the flow-level
 * router. Two view model factories draw on the same app-wide interactors and workers: one for the
 * list, seeded with the screen's input data, and one for the posts inside it.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.presenters.PostEffectMapperFactory;
import app.di.presenters.PostFeedComponent;
import app.di.presenters.PostFeedDismissibleRouterFactory;
import app.di.presenters.PostFeedReducerFactory;
import app.di.presenters.PostFeedMapperFactory;
import app.di.presenters.PostReducerFactory;
import app.di.presenters.PresenterModule;
import app.di.presenters.PostRouterFactory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import ru.brilaro.android.common.view.post.presentation.PostViewModelFactory;
import ru.brilaro.android.common.view.post.presentation.PostViewModelFactoryImpl;
import ru.brilaro.android.feature.post_list.PostFeedFragment;
import ru.brilaro.android.feature.post_list.PostFeedFragmentMembersInjector;
import ru.brilaro.android.feature.post_list.PostFeedInputData;
import ru.brilaro.android.feature.post_list.presentation.PostFeedViewModelBuilder;
import ru.brilaro.android.feature.post_list.presentation.PostFeedViewModelFactoryImpl;

/**
 * A post list inside a flow. The flow hands in the MainRouter and its MainNavigation.
 */
final class PostFeedComponentImpl implements PostFeedComponent {
  private final Provider routerProvider;
  private final Provider postRouterProvider;
  private final Provider viewModelFactoryProvider;
  private final Provider postViewModelFactoryProvider;

  PostFeedComponentImpl(FlowComponent.AppComponentImpl app, Provider mainRouterProvider,
      Provider mainNavigationProvider, PostFeedInputData inputData) {
    // One module instance feeds every factory below, so the routers, reducers and mappers all come
    // from the same PresenterModule.
    PresenterModule module = new PresenterModule();
    // The list's own router wraps mainNavigationProvider. The saved and rated posts flows pass a
    // provider of SavedFlowRouterImpl here, so the list's routing goes through that flow.
    routerProvider = PostFeedDismissibleRouterFactory.create(module, mainNavigationProvider);
    postRouterProvider = PostRouterFactory.create(module, mainRouterProvider);
    // inputData is wrapped in an InstanceFactory so it can go where the builder expects a
    // provider. Each list component carries its own input.
    viewModelFactoryProvider = PostFeedViewModelFactoryImpl.create(PostFeedViewModelBuilder.create(
        app.postInteractorProvider, app.userInteractorProvider, InstanceFactory.create(inputData),
        PostFeedReducerFactory.create(module), PostFeedMapperFactory.create(module), app.workersProvider));
    postViewModelFactoryProvider = PostViewModelFactoryImpl.createFactoryProvider(PostViewModelFactory.create(
        app.postInteractorProvider, PostReducerFactory.create(module), PostEffectMapperFactory.create(module),
        app.workersProvider));
  }

  @Override
  public void inject(PostFeedFragment fragment) {
    // Both routers and both view model factories are resolved at injection time from the providers
    // built in the constructor.
    PostFeedFragmentMembersInjector.injectRouter(fragment, get(routerProvider));
    PostFeedFragmentMembersInjector.injectPostRouter(fragment, get(postRouterProvider));
    PostFeedFragmentMembersInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    PostFeedFragmentMembersInjector.injectPostViewModelFactory(fragment, get(postViewModelFactoryProvider));
  }
}
