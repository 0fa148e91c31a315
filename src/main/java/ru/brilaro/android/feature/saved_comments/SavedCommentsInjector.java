/*
 * Writes dependencies straight into four fields of a SavedCommentsFragment: navigator,
 * navigatorHolder, router and viewModelFactory. Each static method assigns one field and does
 * nothing else, so the calls can run in any order, and a repeat call overwrites the earlier value.
 */
package ru.brilaro.android.feature.saved_comments;

import ru.brilaro.android.feature.saved_comments.presentation.SavedCommentsViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import app.router.main.SavedFlowRouter;
public abstract class SavedCommentsInjector {
    /**
     * There is no null check, so a null argument leaves the field null.
     */
    public static void injectNavigator(SavedCommentsFragment savedCommentsFragment, Navigator navigator) {
        savedCommentsFragment.navigator = navigator;
    }

    public static void injectNavigatorHolder(SavedCommentsFragment savedCommentsFragment, NavigatorHolder navigatorHolder) {
        savedCommentsFragment.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(SavedCommentsFragment savedCommentsFragment, SavedFlowRouter router) {
        savedCommentsFragment.router = router;
    }

    public static void injectViewModelFactory(SavedCommentsFragment savedCommentsFragment, SavedCommentsViewModel.Factory factory) {
        savedCommentsFragment.viewModelFactory = factory;
    }
}
