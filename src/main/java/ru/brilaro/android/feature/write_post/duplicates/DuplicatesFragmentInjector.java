/*
 * Lets dependency injection fill in a DuplicatesFragment from outside: two static setters write
 * its router, a WritePostParentRouter, and its viewModelFactory fields directly. No instance is
 * needed, and calling a setter again replaces the earlier value.
 */
package ru.brilaro.android.feature.write_post.duplicates;

import writepostrouter.WritePostParentRouter;
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicatesViewModel;

public abstract class DuplicatesFragmentInjector {

    public static void setRouter(ru.brilaro.android.feature.write_post.duplicates.DuplicatesFragment instance, WritePostParentRouter router) {
        instance.router = router;
    }

    public static void setViewModelFactory(ru.brilaro.android.feature.write_post.duplicates.DuplicatesFragment instance, DuplicatesViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
