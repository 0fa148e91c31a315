/*
 * Builds the answers flow graph for one AnswersFlowFragment and its child screens. The constructor
 * creates the navigation module once and builds providers from it. The flow router comes from the
 * main router, and the search-list and write-comment routers are chained on that flow router.
 * inject() fills the flow fragment. Three factory methods create child components (answer list,
 * report comment, search list), which reuse these providers and the app component's interactors.
 */
package app.di;

import static app.di.FlowComponent.get;

import answers.di.AnswersCommentsModule;
import answers.di.AnswersListComponent;
import app.di.answersflow.AnswersFlowComponent;
import app.di.answersflow.AnswersFlowModule;
import app.di.answersflow.AnswersFlowNavigatorFactory;
import app.di.answersflow.AnswersFlowReducerFactory;
import app.di.answersflow.AnswersFlowMapperFactory;
import app.di.answersflow.AnswersFlowNavigationModule;
import app.di.answersflow.AnswersFlowSearchListRouterFactory;
import app.di.answersflow.AnswersFlowReportCommentRouterFactory;
import app.di.answersflow.AnswersFlowNavigatorHolderFactory;
import app.di.answersflow.AnswersRouterFactory;
import app.di.answersflow.AnswersFlowWriteCommentRouterFactory;
import app.di.answersflow.WriteCommentReducerFactory;
import app.di.answersflow.WriteCommentStateMapperFactory;
import app.di.report.CommentComponent;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import reportcomment.ReportCommentComponent;
import ru.brilaro.android.feature.answers_list.AnswersListFragment;
import ru.brilaro.android.feature.answers_list.AnswersListFragmentInjector;
import ru.brilaro.android.feature.answers_list.AnswersListInputData;
import ru.brilaro.android.feature.answers_list.presentation.AnswersListViewModelBuilder;
import ru.brilaro.android.feature.answers_list.presentation.AnswersListViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_answers.AnswersFlowFragment;
import ru.brilaro.android.feature.flow_answers.AnswersFlowMembersInjector;
import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowViewModelFactory;
import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowViewModelProvider;
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentViewModelFactory;
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentViewModelFactoryImpl;
import searchlist.SearchListComponent;

/**
 * The answers flow: the answer list with its comment editor, the report screen and the search
 * list. Navigation and the flow's routers come from app.di.answersflow.AnswersFlowNavigationModule.
 */
final class AnswersFlowComponentImpl implements AnswersFlowComponent {
  /**
   * Kept for the child components, which take their interactors and workers from the app graph.
   */
  private final FlowComponent.AppComponentImpl app;
  /**
   * One presentation module per flow; the nested list component also draws the comment editor's
   * reducer and mapper from it.
   */
  private final AnswersFlowModule module = new AnswersFlowModule();

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  /**
   * Feeds the report-comment component created in flowDependencies.
   */
  private final Provider menuRouterProvider;
  /**
   * Feeds each search list component created in answersDependencies.
   */
  private final Provider feedRouterProvider;
  /**
   * Set on each answer list fragment by the nested component.
   */
  private final Provider writeCommentRouterProvider;
  private final Provider viewModelFactoryProvider;

  AnswersFlowComponentImpl(MainComponentImpl main, AnswersFlowFragment fragment) {
    this.app = main.app;
    AnswersFlowNavigationModule navigation = new AnswersFlowNavigationModule();
    navigatorHolderProvider = AnswersFlowNavigatorHolderFactory.create(navigation);
    navigatorProvider = AnswersFlowNavigatorFactory.create(navigation, main.activityProvider, InstanceFactory.create(fragment));
    routerProvider = AnswersRouterFactory.create(navigation, main.mainRouterProvider);
    // Built from the main router, unlike the next two, which take routerProvider as their input.
    menuRouterProvider = AnswersFlowReportCommentRouterFactory.create(navigation, main.mainRouterProvider);
    feedRouterProvider = AnswersFlowSearchListRouterFactory.create(navigation, routerProvider);
    writeCommentRouterProvider = AnswersFlowWriteCommentRouterFactory.create(navigation, routerProvider);
    viewModelFactoryProvider = AnswersFlowViewModelFactory.create(AnswersFlowViewModelProvider.of(
        app.userInteractorProvider, AnswersFlowReducerFactory.create(module), AnswersFlowMapperFactory.create(module),
        app.workersProvider));
  }

  @Override
  public void inject(AnswersFlowFragment fragment) {
    AnswersFlowMembersInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    AnswersFlowMembersInjector.injectRouter(fragment, get(routerProvider));
    AnswersFlowMembersInjector.injectNavigatorHolder(fragment, get(navigatorHolderProvider));
    AnswersFlowMembersInjector.injectNavigator(fragment, get(navigatorProvider));
  }

  @Override
  public AnswersListComponent.Factory writeCommentDependencies() {
    // A constructor reference: each create(inputData) builds a new inner list component that
    // shares this flow's providers.
    return AnswersListComponentImpl::new;
  }

  @Override
  public ReportCommentComponent.Factory flowDependencies() {
    // Each call builds a new report component over the app graph and menuRouterProvider.
    return inputData -> new ReportCommentComponentImpl(app, menuRouterProvider);
  }

  @Override
  public SearchListComponent.Factory answersDependencies() {
    // The search list receives its input data and the flow's feedRouterProvider.
    return inputData -> new SearchListComponentImpl(app, feedRouterProvider, inputData);
  }

  /**
   * Inner class, so it reads the outer routerProvider, module, app and writeCommentRouterProvider
   * directly.
   */
  private final class AnswersListComponentImpl implements AnswersListComponent {
    /**
     * One comments module per list component, shared by its router lambda and by the comment
     * component factory.
     */
    private final AnswersCommentsModule commentsModule = new AnswersCommentsModule();
    private final Provider listRouterProvider;
    private final Provider listViewModelFactoryProvider;
    private final Provider writeCommentViewModelFactoryProvider;

    AnswersListComponentImpl(AnswersListInputData inputData) {
      // A lambda provider: each read calls commentsModule.createSearchRouter again with the value
      // of the flow's routerProvider.
      listRouterProvider = () -> commentsModule.createSearchRouter(get(routerProvider));
      // The input data is wrapped in an InstanceFactory, so this list's view model always sees the
      // input it was created with.
      listViewModelFactoryProvider = AnswersListViewModelFactoryImpl.of(AnswersListViewModelBuilder.create(
          app.commentInteractorProvider, InstanceFactory.create(inputData), commentsModule::createAnswersListPresenter,
          commentsModule::createAnswersListView, app.workersProvider));
      // The comment editor's view model uses the outer flow module's reducer and mapper, not the
      // comments module.
      writeCommentViewModelFactoryProvider = WriteCommentViewModelFactoryImpl.provideFactory(WriteCommentViewModelFactory.create(
          app.commentInteractorProvider, app.mediaServiceProvider, WriteCommentReducerFactory.create(module),
          WriteCommentStateMapperFactory.create(module), app.workersProvider));
    }

    @Override
    public void inject(AnswersListFragment target) {
      AnswersListFragmentInjector.setViewModelFactory(target, get(listViewModelFactoryProvider));
      AnswersListFragmentInjector.setRouter(target, get(listRouterProvider));
      AnswersListFragmentInjector.setWriteCommentViewModelFactory(target, get(writeCommentViewModelFactoryProvider));
      // Comes from the flow component, so every answer list in the flow reads the same provider.
      AnswersListFragmentInjector.setWriteCommentRouter(target, get(writeCommentRouterProvider));
    }

    @Override
    public CommentComponent.Factory commentComponentProvider() {
      // Each call builds a new comment component whose router lambda reads listRouterProvider
      // again on every use.
      return () -> new CommentComponentImpl(app, () -> commentsModule.createSearchFlowRouter(get(listRouterProvider)),
          commentsModule::createAnswersView, commentsModule::createAnswersCommentView);
    }
  }
}
