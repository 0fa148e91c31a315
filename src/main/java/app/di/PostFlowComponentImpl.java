/*
 * Builds the post flow's dependencies: the flow view model factory, the post and comment editor
 * factories, navigation objects and routers, plus a factory for comment subcomponents. One
 * PostFlowModule instance supplies the navigator holder, the navigator and all routers. The
 * routers and the navigator are lambdas that run at injection time, reading the main router and
 * the activity then. Comment subcomponents share this flow's router provider and the app-wide
 * providers.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.report.CommentComponent;
import app.mainmodule.PostFlowModule;
import dagger.internal.InstanceFactory;
import di.PostFlowComponent;
import javax.inject.Provider;
import ru.brilaro.android.common.view.comment.presentation.CommentPresentationMapper;
import ru.brilaro.android.common.view.comment.presentation.CommentStateReducer;
import ru.brilaro.android.common.view.comment.presentation.CommentsTab;
import ru.brilaro.android.common.view.post.presentation.PostEffectMapper;
import ru.brilaro.android.common.view.post.presentation.PostReducer;
import ru.brilaro.android.common.view.post.presentation.PostViewModelFactory;
import ru.brilaro.android.common.view.post.presentation.PostViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_post.PostFlowArgs;
import ru.brilaro.android.feature.flow_post.PostFlowFragment;
import ru.brilaro.android.feature.flow_post.PostFlowFragmentInjector;
import ru.brilaro.android.feature.flow_post.presentation.PostFlowPresentationMapper;
import ru.brilaro.android.feature.flow_post.presentation.PostFlowReducer;
import ru.brilaro.android.feature.flow_post.presentation.PostFlowViewModelCreator;
import ru.brilaro.android.feature.flow_post.presentation.PostFlowViewModelProviderFactory;
import ru.brilaro.android.feature.write_comment.WriteCommentModule;
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentViewModelFactory;
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentViewModelFactoryImpl;

/**
 * One post with its comments and the comment editor. app.mainmodule.PostFlowModule holds the
 * flow's Cicerone and routers; WriteCommentModule comes from the fragment.
 */
final class PostFlowComponentImpl implements PostFlowComponent {
  /**
   * Kept so commentComponentFactory can pass the app-wide providers to each comment component it
   * makes.
   */
  private final FlowComponent.AppComponentImpl app;
  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider postRouterProvider;
  private final Provider writeCommentRouterProvider;
  private final Provider viewModelFactoryProvider;
  private final Provider postViewModelFactoryProvider;
  private final Provider writeCommentViewModelFactoryProvider;

  PostFlowComponentImpl(MainComponentImpl main, PostFlowFragment fragment, PostFlowArgs args,
      WriteCommentModule writeCommentModule) {
    app = main.app;
    // This single module instance is captured by every lambda below, so the navigator holder,
    // navigator and routers all come from the same module object.
    PostFlowModule module = new PostFlowModule();
    navigatorHolderProvider = module::provideNavigatorHolder;
    // The activity is looked up each time the lambda runs. The fragment is the one captured at
    // construction.
    navigatorProvider = () -> module.provideNavigator(get(main.activityProvider), fragment);
    routerProvider = () -> module.provideFlowRouter(get(main.mainRouterProvider));
    postRouterProvider = () -> module.providePostRouter(get(main.mainRouterProvider));
    // Each invocation runs routerProvider again, so the write-comment router wraps the result of a
    // new provideFlowRouter call.
    writeCommentRouterProvider = () -> module.provideAuthFlow(get(routerProvider));
    // args is wrapped as a provider. The reducer and mapper are passed as constructor references,
    // so new instances come from PostFlowReducer::new and PostFlowPresentationMapper::new whenever
    // they are asked for.
    viewModelFactoryProvider = PostFlowViewModelProviderFactory.provide(PostFlowViewModelCreator.create(
        InstanceFactory.create(args), app.authInteractorProvider, app.commentInteractorProvider,
        app.postInteractorProvider, app.clipboardHelperProvider, PostFlowReducer::new,
        PostFlowPresentationMapper::new, app.workersProvider));
    postViewModelFactoryProvider = PostViewModelFactoryImpl.createFactoryProvider(PostViewModelFactory.create(
        app.postInteractorProvider, PostReducer::new, PostEffectMapper::new, app.workersProvider));
    // The reducer and state mapper references are bound to the writeCommentModule passed in with
    // the fragment, so that module decides what the comment editor uses.
    writeCommentViewModelFactoryProvider = WriteCommentViewModelFactoryImpl.provideFactory(WriteCommentViewModelFactory.create(
        app.commentInteractorProvider, app.mediaServiceProvider, writeCommentModule::provideWriteCommentReducer,
        writeCommentModule::provideWriteCommentStateMapper, app.workersProvider));
  }

  @Override
  public void inject(PostFlowFragment fragment) {
    // Eight members are set, one per provider built above. The router and navigator lambdas run
    // here, not in the constructor.
    PostFlowFragmentInjector.setViewModelFactory(fragment, get(viewModelFactoryProvider));
    PostFlowFragmentInjector.setPostViewModelFactory(fragment, get(postViewModelFactoryProvider));
    PostFlowFragmentInjector.setRouter(fragment, get(routerProvider));
    PostFlowFragmentInjector.setNavigator(fragment, get(navigatorProvider));
    PostFlowFragmentInjector.setNavigatorHolder(fragment, get(navigatorHolderProvider));
    PostFlowFragmentInjector.setPostRouter(fragment, get(postRouterProvider));
    PostFlowFragmentInjector.setWriteCommentViewModelFactory(fragment, get(writeCommentViewModelFactoryProvider));
    PostFlowFragmentInjector.setWriteCommentRouter(fragment, get(writeCommentRouterProvider));
  }

  @Override
  public CommentComponent.Factory commentComponentFactory() {
    // Each call makes a new comment component that routes through this flow's routerProvider and
    // builds its mapper with CommentsTab.ANSWERS.
    return () -> new CommentComponentImpl(app, routerProvider, CommentStateReducer::new,
        () -> new CommentPresentationMapper(CommentsTab.ANSWERS));
  }
}
