package ru.brilaro.android.feature.write_post.flow_write_post;

import writepostrouter.WritePostParentRouter;

import ru.brilaro.android.feature.write_post.flow_write_post.presentation.WritePostFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class WritePostFlowFragmentInjector {

    /**
     * Each setter writes one fragment field directly with no null check, and none of the four
     * depends on another.
     */
    public static void setNavigator(ru.brilaro.android.feature.write_post.flow_write_post.WritePostFlowFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The navigator and its holder are set separately, and nothing here ties one to the other.
     */
    public static void setNavigatorHolder(ru.brilaro.android.feature.write_post.flow_write_post.WritePostFlowFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    public static void setRouter(ru.brilaro.android.feature.write_post.flow_write_post.WritePostFlowFragment instance, WritePostParentRouter router) {
        instance.router = router;
    }

    public static void setViewModelFactory(ru.brilaro.android.feature.write_post.flow_write_post.WritePostFlowFragment instance, WritePostFlowViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
