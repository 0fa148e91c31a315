/*
 * Assigns a TagListFragment's view model factory and router directly to its fields, so both must
 * be set before the fragment uses them.
 */
package ru.brilaro.android.feature.tag_list;

import ru.brilaro.android.feature.tag_list.presentation.TagListViewModel;
import taglist.TagListRouter;
public abstract class TagListFragmentInjector {
    public static void setViewModelFactory(TagListFragment fragment, TagListViewModel.TagListViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void setRouter(TagListFragment fragment, TagListRouter router) {
        fragment.router = router;
    }
}
