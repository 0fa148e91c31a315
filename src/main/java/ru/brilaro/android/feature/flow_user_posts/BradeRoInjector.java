package ru.brilaro.android.feature.flow_user_posts;

import userpostsrouter.UserPostsRouter;
import ru.brilaro.android.feature.flow_user_posts.presentation.BradeRoViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Static setters writing the navigator, holder, router and factory fields directly into the
 * fragment; later calls overwrite earlier values unchecked.
 */
public abstract class BradeRoInjector {

    public static void setNavigator(BradeRoFragment instance, Navigator object) {
        instance.navigator = object;
    }

    public static void setNavigatorHolder(
            BradeRoFragment instance,
            NavigatorHolder object
    ) {
        instance.navigatorHolder = object;
    }

    public static void setRouter(BradeRoFragment instance, UserPostsRouter object) {
        instance.router = object;
    }

    public static void setViewModelFactory(
            BradeRoFragment instance,
            BradeRoViewModel.Factory object
    ) {
        instance.viewModelFactory = object;
    }
}
