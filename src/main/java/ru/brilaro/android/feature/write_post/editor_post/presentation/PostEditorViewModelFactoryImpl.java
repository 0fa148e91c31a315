/*
 * Adapts PostEditorViewModelProvider to the PostEditorViewModel.PostEditorViewModelFactory
 * interface, whose method is createViewModel; it forwards the caller's SavedStateHandle to the
 * provider's get, which builds a new view model.
 */
package ru.brilaro.android.feature.write_post.editor_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class PostEditorViewModelFactoryImpl implements PostEditorViewModel.PostEditorViewModelFactory {
    private final PostEditorViewModelProvider provider;

    PostEditorViewModelFactoryImpl(PostEditorViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Wraps one new factory in a Dagger InstanceFactory, so the returned Provider yields that same
     * factory on every get.
     */
    public static Provider create(PostEditorViewModelProvider provider) {
        return InstanceFactory.create(new PostEditorViewModelFactoryImpl(provider));
    }

    @Override
    public PostEditorViewModel createViewModel(SavedStateHandle handle) {
        return provider.get(handle);
    }
}
