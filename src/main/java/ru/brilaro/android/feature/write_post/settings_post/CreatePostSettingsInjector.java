/*
 * Gives CreatePostSettingsFragment its router and view-model factory from outside the fragment.
 * Each static method assigns exactly one of the fragment's fields and has no other effect.
 */
package ru.brilaro.android.feature.write_post.settings_post;

import writepostrouter.WritePostParentRouter;
import ru.brilaro.android.feature.write_post.settings_post.presentation.CreatePostSettingsViewModel;

public abstract class CreatePostSettingsInjector {
    public static void injectRouter(CreatePostSettingsFragment instance, WritePostParentRouter router) {
        instance.router = router;
    }

    public static void injectViewModelFactory(CreatePostSettingsFragment instance,
            CreatePostSettingsViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
