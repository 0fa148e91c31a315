/*
 * Static helpers that write the ReportCommentRouter and the ReportCommentViewModel factory
 * directly into a ReportCommentFragment's fields, storing each value as given without any check.
 */
package ru.brilaro.android.feature.report_comment;

import mainmenu.ReportCommentRouter;
import ru.brilaro.android.feature.report_comment.presentation.ReportCommentViewModel;

// Sets the injected fields of ReportCommentFragment.
public abstract class ReportCommentFragmentMembersInjector {
  public static void injectRouter(ReportCommentFragment instance, ReportCommentRouter router) {
    instance.router = router;
  }

  public static void injectViewModelFactory(ReportCommentFragment instance,
      ReportCommentViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
