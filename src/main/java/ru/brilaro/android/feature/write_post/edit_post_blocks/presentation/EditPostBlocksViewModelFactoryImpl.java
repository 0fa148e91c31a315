/*
 * Adapts EditPostBlocksViewModelProvider to the EditPostBlocksViewModel.Factory interface: create
 * forwards the caller's SavedStateHandle to the provider's get, which constructs a new view model.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class EditPostBlocksViewModelFactoryImpl implements EditPostBlocksViewModel.Factory {
    private final EditPostBlocksViewModelProvider provider;

    EditPostBlocksViewModelFactoryImpl(EditPostBlocksViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Wraps one new factory in a Dagger InstanceFactory, so the returned Provider gives back that
     * same factory on every get.
     */
    public static Provider create(EditPostBlocksViewModelProvider provider) {
        return InstanceFactory.create(new EditPostBlocksViewModelFactoryImpl(provider));
    }

    @Override
    public EditPostBlocksViewModel create(SavedStateHandle handle) {
        return provider.get(handle);
    }
}
