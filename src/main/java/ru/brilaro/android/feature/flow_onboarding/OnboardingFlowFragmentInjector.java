/*
 * Assigns an OnboardingFlowFragment's view-model factory, router, navigator and navigator holder
 * straight to its fields, with one static setter for each.
 */
package ru.brilaro.android.feature.flow_onboarding;

import app.mainflow.OnboardingFlowRouter;
import ru.brilaro.android.feature.flow_onboarding.presentation.OnboardingFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * The class has only static members and is never instantiated. The setters do not depend on one
 * another, and a null instance fails with NullPointerException.
 */
public abstract class OnboardingFlowFragmentInjector {

    public static void setViewModelFactory(OnboardingFlowFragment instance, OnboardingFlowViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void setRouter(OnboardingFlowFragment instance, OnboardingFlowRouter router) {
        instance.router = router;
    }

    public static void setNavigator(OnboardingFlowFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void setNavigatorHolder(OnboardingFlowFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

}
