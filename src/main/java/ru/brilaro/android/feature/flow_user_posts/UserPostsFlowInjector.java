/*
 * Fills the fragment's four injected fields from Java, which can reach them directly because
 * lateinit properties expose public backing fields.
 */
package ru.brilaro.android.feature.flow_user_posts;

import userpostsrouter.UserPostsRouter;
import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Static setters writing the navigator, holder, router and factory fields directly into the
 * fragment; later calls overwrite earlier values unchecked.
 */
public abstract class UserPostsFlowInjector {

    public static void setNavigator(UserPostsFlowFragment instance, Navigator object) {
        // The navigator takes effect only when onResume passes it to the holder.
        instance.navigator = object;
    }

    public static void setNavigatorHolder(
            UserPostsFlowFragment instance,
            NavigatorHolder object
    ) {
        instance.navigatorHolder = object;
    }

    public static void setRouter(UserPostsFlowFragment instance, UserPostsRouter object) {
        instance.router = object;
    }

    public static void setViewModelFactory(
            UserPostsFlowFragment instance,
            UserPostsFlowViewModel.Factory object
    ) {
        // The factory must be set before the fragment's viewModel is first used, since that lazy
        // calls viewModelFactory.create.
        instance.viewModelFactory = object;
    }
}
