/*
 * Supplies the comment report fragment with the router handed in by the opening flow. It also
 * supplies a view model factory built from the auth interactor, a reducer, a state mapper and the
 * workers.
 */
package app.di;

import static app.di.FlowComponent.get;

import javax.inject.Provider;
import reportcomment.ReportCommentComponent;
import ru.brilaro.android.feature.report_comment.ReportCommentFragment;
import ru.brilaro.android.feature.report_comment.ReportCommentFragmentMembersInjector;
import ru.brilaro.android.feature.report_comment.presentation.ReportCommentReducer;
import ru.brilaro.android.feature.report_comment.presentation.ReportCommentStateMapper;
import ru.brilaro.android.feature.report_comment.presentation.ReportCommentViewModelFactoryImpl;
import ru.brilaro.android.feature.report_comment.presentation.ReportCommentViewModelProvider;

/** Reporting a comment; it routes through the router of the flow that opens it. */
final class ReportCommentComponentImpl implements ReportCommentComponent {
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  ReportCommentComponentImpl(FlowComponent.AppComponentImpl app, Provider routerProvider) {
    // The provider is stored as given and resolved only in inject. The router is therefore
    // whatever the opening flow's provider returns at that moment.
    this.routerProvider = routerProvider;
    viewModelFactoryProvider = ReportCommentViewModelFactoryImpl.createProvider(ReportCommentViewModelProvider.create(
        app.authInteractorProvider, ReportCommentReducer::new, ReportCommentStateMapper::new, app.workersProvider));
  }

  @Override
  public void inject(ReportCommentFragment target) {
    ReportCommentFragmentMembersInjector.injectRouter(target, get(routerProvider));
    ReportCommentFragmentMembersInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
  }
}
