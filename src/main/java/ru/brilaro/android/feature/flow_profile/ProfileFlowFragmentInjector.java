/*
 * Assigns a ProfileFlowFragment's view-model factory, ProfileFlowRouter, navigator and navigator
 * holder straight to its fields, with one static setter for each.
 */
package ru.brilaro.android.feature.flow_profile;

import profilerouter.ProfileFlowRouter;
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * An abstract holder with only static members that is never instantiated. The setters are
 * independent, so call order does not matter, but each one dereferences instance and fails on
 * null.
 */
public abstract class ProfileFlowFragmentInjector {

    public static void setViewModelFactory(ProfileFlowFragment instance, ProfileFlowViewModel.ProfileFlowViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void setRouter(ProfileFlowFragment instance, ProfileFlowRouter router) {
        instance.router = router;
    }

    public static void setNavigator(ProfileFlowFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void setNavigatorHolder(ProfileFlowFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

}
