/*
 * Wires the comment views of a comment list screen. The routing and tab-specific presentation
 * pieces come from the hosting screen and the rest from application providers, and both inject
 * methods draw on one view-model factory provider.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.report.CommentComponent;
import app.di.report.ReportModule;
import javax.inject.Provider;
import ru.brilaro.android.common.view.comment.presentation.CommentViewModelFactoryImpl;
import ru.brilaro.android.common.view.comment.presentation.CommentViewModelFactory;
import ru.brilaro.android.common.view.comment.view.CommentListView;
import ru.brilaro.android.common.view.comment.view.CommentListViewMembersInjector;
import ru.brilaro.android.common.view.comment.view.CommentView;
import ru.brilaro.android.common.view.comment.view.CommentViewMembersInjector;

/**
 * The comment views inside a comment list screen. The screen hands in its ReportParentRouter and
 * the reducer and mapper of its tab.
 */
final class CommentComponentImpl implements CommentComponent {
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  CommentComponentImpl(FlowComponent.AppComponentImpl app, Provider reportParentRouterProvider,
      Provider reducerProvider, Provider mapperProvider) {
    // One ReportModule per component; the router lambda and the report-presenter reference both
    // capture this instance.
    ReportModule module = new ReportModule();
    // Each get turns the parent router into a new report router made by the module.
    routerProvider = () -> module.createReportRouter(get(reportParentRouterProvider));
    // The tab's reducer and mapper providers pass through unchanged, next to the comment and auth
    // interactors, the module's report presenter and the workers.
    viewModelFactoryProvider = CommentViewModelFactoryImpl.createFactoryProvider(CommentViewModelFactory.create(
        app.commentInteractorProvider, app.authInteractorProvider, module::createReportPresenter, reducerProvider,
        mapperProvider, app.workersProvider));
  }

  @Override
  public void inject(CommentView target) {
    // A single comment view needs only the view-model factory; the list view below also gets the
    // report router.
    CommentViewMembersInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
  }

  @Override
  public void inject(CommentListView target) {
    CommentListViewMembersInjector.injectRouter(target, get(routerProvider));
    CommentListViewMembersInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
  }
}
