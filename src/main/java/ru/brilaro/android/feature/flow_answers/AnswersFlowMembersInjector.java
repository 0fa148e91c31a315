/*
 * Sets the four injectable fields of an AnswersFlowFragment: each static method copies its
 * argument straight into the matching field, with no null check or other validation. The methods
 * share no state, so they can run in any order, and the fragment fields cannot be private for
 * these writes to compile.
 */
package ru.brilaro.android.feature.flow_answers;

import answers.router.AnswersRouter;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowViewModel;

public abstract class AnswersFlowMembersInjector {
    public static void injectNavigator(AnswersFlowFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectNavigatorHolder(AnswersFlowFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(AnswersFlowFragment fragment, AnswersRouter router) {
        fragment.router = router;
    }

    public static void injectViewModelFactory(AnswersFlowFragment fragment, AnswersFlowViewModel.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
