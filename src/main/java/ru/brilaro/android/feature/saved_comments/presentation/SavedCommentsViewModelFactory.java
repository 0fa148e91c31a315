/*
 * Adapts SavedCommentsViewModelProvider to the SavedCommentsViewModel.Factory interface, so a
 * caller passes only a SavedStateHandle and the provider fills in the six other dependencies.
 */
package ru.brilaro.android.feature.saved_comments.presentation;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class SavedCommentsViewModelFactory implements SavedCommentsViewModel.Factory {
    private final SavedCommentsViewModelProvider provider;

    SavedCommentsViewModelFactory(SavedCommentsViewModelProvider savedCommentsViewModelProvider) {
        this.provider = savedCommentsViewModelProvider;
    }

    public static Provider createFactory(SavedCommentsViewModelProvider savedCommentsViewModelProvider) {
        // InstanceFactory wraps this one new factory, so every get on the returned Provider yields
        // that same factory object.
        return InstanceFactory.create(new SavedCommentsViewModelFactory(savedCommentsViewModelProvider));
    }

    @Override // ru.brilaro.android.feature.saved_comments.presentation.SavedCommentsViewModel.Factory
    public SavedCommentsViewModel create(SavedStateHandle savedStateHandle) {
        // Nothing is cached here: each call builds a new view model through the provider.
        return this.provider.get(savedStateHandle);
    }
}
