/*
 * Lets dependency injection fill in an EditPostBlocksFragment from outside: two static setters
 * write its WritePostParentRouter and its EditPostBlocksViewModel.Factory into the fragment's
 * fields directly. No instance of this class is needed, and calling a setter again overwrites the
 * earlier value.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks;

import writepostrouter.WritePostParentRouter;
import ru.brilaro.android.feature.write_post.edit_post_blocks.presentation.EditPostBlocksViewModel;

public abstract class EditPostBlocksFragmentInjector {

    public static void setRouter(ru.brilaro.android.feature.write_post.edit_post_blocks.EditPostBlocksFragment instance, WritePostParentRouter router) {
        instance.router = router;
    }

    public static void setViewModelFactory(ru.brilaro.android.feature.write_post.edit_post_blocks.EditPostBlocksFragment instance, EditPostBlocksViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
