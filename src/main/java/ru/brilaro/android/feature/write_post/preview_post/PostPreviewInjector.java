/*
 * Gives PostPreviewFragment its router and view-model factory from outside the fragment. Each
 * static method writes one of the fragment's fields and does nothing else.
 */
package ru.brilaro.android.feature.write_post.preview_post;

import writepostrouter.WritePostParentRouter;
import ru.brilaro.android.feature.write_post.preview_post.presentation.PostPreviewViewModel;

public abstract class PostPreviewInjector {
    public static void injectRouter(PostPreviewFragment instance, WritePostParentRouter router) {
        instance.router = router;
    }

    public static void injectViewModelFactory(PostPreviewFragment instance,
            PostPreviewViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
