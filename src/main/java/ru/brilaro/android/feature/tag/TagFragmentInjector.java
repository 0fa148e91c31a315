/*
 * Injects a TagFragment's view model factory and router by assigning its fields directly. Both
 * must be set before the fragment relies on them.
 */
package ru.brilaro.android.feature.tag;

import ru.brilaro.android.feature.tag.presentation.TagViewModel;
import app.router.closeable.TagRouter;

public abstract class TagFragmentInjector {
    public static void setViewModelFactory(TagFragment fragment, TagViewModel.Factory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void setRouter(TagFragment fragment, TagRouter router) {
        fragment.router = router;
    }
}
