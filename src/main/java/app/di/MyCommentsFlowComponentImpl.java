/*
 * Builds the graph for the flow showing the user's own comments, plus child components for each
 * comment list, each comment inside a list, and the report screen. A FlowNavigation bound to
 * myCommentsFragmentContainer supplies the flow's holder and navigator. routerProvider pairs the
 * main router with the flow router in a MyCommentsFlowRouterImpl. Every child, down to the
 * per-comment component, is handed that same routerProvider, so all navigation from this flow goes
 * through it.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.report.CommentComponent;
import dagger.internal.InstanceFactory;
import di.MyCommentListComponent;
import javax.inject.Provider;
import mycommentsflow.MyCommentsFlowRouterImpl;
import mycommentsflow.MyCommentsFlowComponent;
import reportcomment.ReportCommentComponent;
import ru.brilaro.android.R;
import ru.brilaro.android.common.view.comment.presentation.CommentPresentationMapper;
import ru.brilaro.android.common.view.comment.presentation.CommentStateReducer;
import ru.brilaro.android.common.view.comment.presentation.CommentsTab;
import ru.brilaro.android.feature.flow_my_comments.MyCommentsFlowFragment;
import ru.brilaro.android.feature.flow_my_comments.MyCommentsFlowFragmentInjector;
import ru.brilaro.android.feature.flow_my_comments.presentation.MyCommentsFlowMapper;
import ru.brilaro.android.feature.flow_my_comments.presentation.MyCommentsFlowReducer;
import ru.brilaro.android.feature.flow_my_comments.presentation.MyCommentsFlowViewModelAssistedFactory;
import ru.brilaro.android.feature.flow_my_comments.presentation.MyCommentsFlowViewModelProvider;
import ru.brilaro.android.feature.my_comment_list.MyCommentListFragment;
import ru.brilaro.android.feature.my_comment_list.MyCommentListFragmentMembersInjector;
import ru.brilaro.android.feature.my_comment_list.MyCommentListInputData;
import ru.brilaro.android.feature.my_comment_list.presentation.MyCommentListMapper;
import ru.brilaro.android.feature.my_comment_list.presentation.MyCommentListReducer;
import ru.brilaro.android.feature.my_comment_list.presentation.MyCommentListViewModelFactoryImpl;
import ru.brilaro.android.feature.my_comment_list.presentation.MyCommentListViewModelProvider;

/** The user's own comments: the comment lists and the report screen. */
final class MyCommentsFlowComponentImpl implements MyCommentsFlowComponent {
  private final FlowComponent.AppComponentImpl app;
  private final FlowNavigation navigation;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  MyCommentsFlowComponentImpl(MainComponentImpl main, MyCommentsFlowFragment fragment) {
    this.app = main.app;
    navigation = new FlowNavigation(main, fragment, R.id.myCommentsFragmentContainer);
    // A new MyCommentsFlowRouterImpl is built each time the lambda runs, from the main router
    // fetched then and the flow router.
    routerProvider = () -> new MyCommentsFlowRouterImpl(get(main.mainRouterProvider), navigation.flowRouter);
    // The flow's view model reads from the user interactor; reducer and mapper constructor
    // references create a new instance per call.
    viewModelFactoryProvider = MyCommentsFlowViewModelAssistedFactory.provide(MyCommentsFlowViewModelProvider.create(
        app.userInteractorProvider, MyCommentsFlowReducer::new, MyCommentsFlowMapper::new, app.workersProvider));
  }

  @Override
  public void inject(MyCommentsFlowFragment fragment) {
    MyCommentsFlowFragmentInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    MyCommentsFlowFragmentInjector.injectRouter(fragment, get(routerProvider));
    MyCommentsFlowFragmentInjector.injectNavigatorHolder(fragment, get(navigation.navigatorHolderProvider));
    MyCommentsFlowFragmentInjector.injectNavigator(fragment, get(navigation.navigatorProvider));
  }

  @Override
  public MyCommentListComponent.Factory myCommentListComponentFactory() {
    // The constructor reference serves as the factory. Each call passes its MyCommentListInputData
    // to a new inner MyCommentListComponentImpl.
    return MyCommentListComponentImpl::new;
  }

  @Override
  public ReportCommentComponent.Factory reportCommentComponentFactory() {
    // The report screen is built from the app graph and routes through this flow's routerProvider.
    return inputData -> new ReportCommentComponentImpl(app, routerProvider);
  }

  /**
   * Inner, non-static class: it reads app and routerProvider from the enclosing flow component, so
   * it can only exist through an instance of that component.
   */
  private final class MyCommentListComponentImpl implements MyCommentListComponent {
    private final Provider listViewModelFactoryProvider;

    /**
     * The list input data is bound as a fixed instance for the list's view model, so each list
     * component serves exactly one input.
     */
    MyCommentListComponentImpl(MyCommentListInputData inputData) {
      listViewModelFactoryProvider = MyCommentListViewModelFactoryImpl.factory(MyCommentListViewModelProvider.create(
          InstanceFactory.create(inputData), MyCommentListReducer::new, MyCommentListMapper::new, app.workersProvider));
    }

    @Override
    public void inject(MyCommentListFragment target) {
      MyCommentListFragmentMembersInjector.injectRouter(target, get(routerProvider));
      MyCommentListFragmentMembersInjector.injectViewModelFactory(target, get(listViewModelFactoryProvider));
    }

    @Override
    public CommentComponent.Factory commentComponentHolder() {
      // Each call builds a CommentComponentImpl whose presentation mapper is fixed to the
      // MY_COMMENTS tab. Reducer and mapper are passed as providers that make a new instance per
      // call.
      return () -> new CommentComponentImpl(app, routerProvider, CommentStateReducer::new,
          () -> new CommentPresentationMapper(CommentsTab.MY_COMMENTS));
    }
  }
}
