/*
 * Writes a PopularTagFragment's view model factory and its router, typed as ClosablePresenter,
 * straight into its fields. Both must be set before the fragment uses them.
 */
package ru.brilaro.android.feature.tag_popular;

import app.presentation.close.ClosablePresenter;
import ru.brilaro.android.feature.tag_popular.presentation.PopularTagViewModel;

public abstract class PopularTagFragmentInjector {
    public static void setViewModelFactory(PopularTagFragment fragment, PopularTagViewModel.ViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void setRouter(PopularTagFragment fragment, ClosablePresenter router) {
        fragment.router = router;
    }
}
