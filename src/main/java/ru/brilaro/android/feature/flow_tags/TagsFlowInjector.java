package ru.brilaro.android.feature.flow_tags;

import tagsflowrouter.TagsFlowRouter;

import ru.brilaro.android.feature.flow_tags.presentation.TagsFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Setters for the fragment's fields, and the router here is a TagsFlowRouter. Arguments are
 * stored unchecked, and later calls overwrite earlier ones.
 */
public abstract class TagsFlowInjector {
    public static void injectNavigator(TagsFlowFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectNavigatorHolder(TagsFlowFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(TagsFlowFragment instance, TagsFlowRouter router) {
        instance.router = router;
    }

    public static void injectViewModelFactory(TagsFlowFragment instance, TagsFlowViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
