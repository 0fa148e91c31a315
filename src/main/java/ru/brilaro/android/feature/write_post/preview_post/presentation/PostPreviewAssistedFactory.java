/*
 * Adapts PostPreviewViewModelFactory to the PostPreviewViewModel.Factory interface. create passes
 * the SavedStateHandle straight to factory.get. createProvider wraps one new adapter in a Dagger
 * InstanceFactory, so every lookup through that provider returns that same adapter.
 */
package ru.brilaro.android.feature.write_post.preview_post.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class PostPreviewAssistedFactory implements PostPreviewViewModel.Factory {
    private final PostPreviewViewModelFactory factory;

    PostPreviewAssistedFactory(PostPreviewViewModelFactory factory) {
        this.factory = factory;
    }

    public static dagger.internal.Provider createProvider(PostPreviewViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new PostPreviewAssistedFactory(factory));
    }

    @Override
    public PostPreviewViewModel create(SavedStateHandle state) {
        return factory.get(state);
    }
}
