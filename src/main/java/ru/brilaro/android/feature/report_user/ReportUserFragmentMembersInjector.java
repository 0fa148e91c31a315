/*
 * Static helpers that set a ReportUserFragment's view-model factory and router by direct field
 * assignment, so both fields must stay visible from this package; neither method checks for null.
 */
package ru.brilaro.android.feature.report_user;

import app.reportuser.ReportUserRouter;

import ru.brilaro.android.feature.report_user.presentation.ReportUserViewModel;

public abstract class ReportUserFragmentMembersInjector {
    public static void injectViewModelFactory(ReportUserFragment reportUserFragment, ReportUserViewModel.Factory factory) {
        reportUserFragment.viewModelFactory = factory;
    }

    public static void injectRouter(ReportUserFragment reportUserFragment, ReportUserRouter router) {
        reportUserFragment.router = router;
    }
}
