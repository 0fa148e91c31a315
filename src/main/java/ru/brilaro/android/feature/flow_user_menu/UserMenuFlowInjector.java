/*
 * Static setters write a router and a view-model factory directly into a UserMenuFlowFragment's
 * fields. Each setter is a bare assignment with no null check.
 */
package ru.brilaro.android.feature.flow_user_menu;

import flow.usermenurouter.UserMenuFlowRouter;
import ru.brilaro.android.feature.flow_user_menu.presentation.UserMenuFlowViewModel;

public abstract class UserMenuFlowInjector {

    public static void setRouter(UserMenuFlowFragment instance, UserMenuFlowRouter object) {
        instance.router = object;
    }

    public static void setViewModelFactory(
            UserMenuFlowFragment instance,
            UserMenuFlowViewModel.Factory object
    ) {
        instance.viewModelFactory = object;
    }
}
