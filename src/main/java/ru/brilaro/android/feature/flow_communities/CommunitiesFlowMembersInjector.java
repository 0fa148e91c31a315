/*
 * Writes the four injected members of CommunitiesFlowFragment straight into its fields: the
 * Cicerone navigator and navigator holder, the CommunitiesRouter and the view-model factory. Each
 * setter only assigns, so calling one again replaces the earlier value, and a null is stored
 * without complaint.
 */
package ru.brilaro.android.feature.flow_communities;

import app.navigation.CommunitiesRouter;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowViewModel;

public abstract class CommunitiesFlowMembersInjector {
    public static void injectNavigator(CommunitiesFlowFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectNavigatorHolder(CommunitiesFlowFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(CommunitiesFlowFragment fragment, CommunitiesRouter router) {
        fragment.router = router;
    }

    public static void injectViewModelFactory(CommunitiesFlowFragment fragment, CommunitiesFlowViewModel.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
