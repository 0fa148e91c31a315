/*
 * Assigns a SearchListRouter and a SearchListViewModel.ViewModelFactory to the matching fields of
 * a SearchListFragment. Each method sets one field without checks, so call order does not matter.
 */
package ru.brilaro.android.feature.search_list;

import feed.SearchListRouter;
import ru.brilaro.android.feature.search_list.presentation.SearchListViewModel;

public abstract class SearchListInjector {
    public static void injectRouter(SearchListFragment searchListFragment, SearchListRouter router) {
        searchListFragment.router = router;
    }

    public static void injectViewModelFactory(SearchListFragment searchListFragment, SearchListViewModel.ViewModelFactory viewModelFactory) {
        searchListFragment.viewModelFactory = viewModelFactory;
    }
}
